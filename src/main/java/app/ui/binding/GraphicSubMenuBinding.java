/*
 * Binds either an inflated sub-menu layout holding two Epoxy lists, or an already inflated view
 * holding an Epoxy menu and a SnapSlider. inflate and bind both run required child lookups in
 * order and throw a NullPointerException naming the first missing ID. Whatever was found is stored
 * in categoryList and itemList, which the four getters return in pairs. Only bind also fills the
 * typed menu and sliderProgress fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GraphicSubMenuBinding implements ViewBinding {
    public final View categoryList;
    public final View itemList;
    public final View rootView;

    public GraphicSubMenuBinding(View view, View view2, View view3) {
        rootView = view;
        categoryList = view2;
        itemList = view3;
    }
    /**
     * This overload takes the image second but stores it in itemList, with the third view in
     * categoryList, the reverse of the three-View constructor.
     */
    public GraphicSubMenuBinding(View view, ImageView imageView, View view2) {
        rootView = view;
        itemList = imageView;
        categoryList = view2;
    }
    public static GraphicSubMenuBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the inflated root is returned detached and
        // has no parent.
        View viewInflate = layoutInflater.inflate(R.layout.editor_sub_menu_graphic_fragment, null, false);
        int i = R.id.rcv_category;
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(viewInflate, R.id.rcv_category);
        if (epoxyRecyclerView != null) {
            i = R.id.rcv_list;
            EpoxyRecyclerView epoxyRecyclerView2 = (EpoxyRecyclerView) ViewBindings.findChildViewById(viewInflate, R.id.rcv_list);
            if (epoxyRecyclerView2 != null) {
                // The root is cast to LinearLayout, so a layout whose root is another type throws
                // ClassCastException here.
                return new GraphicSubMenuBinding((LinearLayout) viewInflate, epoxyRecyclerView, epoxyRecyclerView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public final View getRcvCategory() {
        return categoryList;
    }

    public final View getRcvList() {
        return itemList;
    }

    /** The remove button's inner button (the second constructor's last view). */
    public final View getVRemove() {
        // Returns the same field as getRcvCategory.
        return categoryList;
    }

    /** The remove button's rotating ring (the second constructor's image). */
    public final View getGradientBg() {
        // Returns the same field as getRcvList.
        return itemList;
    }

    /** The adjust menu's tiles (view_editor_adjust_menu merged into AdjustMenuView). */
    public EpoxyRecyclerView menu;

    /**
     * Set only by bind, like menu; instances built by the constructors or by inflate leave both
     * null.
     */
    public ixvelio.app.remove.customview.slider.SnapSlider sliderProgress;

    /** [view] is the AdjustMenuView the layout was merged into. */
    public static GraphicSubMenuBinding bind(View view) {
        int i = R.id.menu;
        // findChildViewById is generic, so the result is typed by the assignment with no explicit
        // cast.
        EpoxyRecyclerView menu = ViewBindings.findChildViewById(view, i);
        if (menu != null) {
            i = R.id.slider_progress;
            ixvelio.app.remove.customview.slider.SnapSlider slider = ViewBindings.findChildViewById(view, i);
            if (slider != null) {
                // The View casts select the three-View constructor, placing menu in categoryList
                // and the slider in itemList, so getRcvCategory and getRcvList return them as
                // plain Views.
                GraphicSubMenuBinding binding = new GraphicSubMenuBinding(view, (View) menu, (View) slider);
                binding.menu = menu;
                binding.sliderProgress = slider;
                return binding;
            }
        }
        // i holds slider_progress if menu was found, otherwise menu, so the message names the
        // failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
