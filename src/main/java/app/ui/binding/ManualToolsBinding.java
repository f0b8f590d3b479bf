/*
 * Each constructor is picked by its argument types. Every constructor sets root, and getRoot
 * returns it as a plain View, so both ConstraintLayout and LinearLayout roots fit. The two demo
 * constructors write into the same four shared fields, so one field holds an image in one case and
 * a save or select control in the other. Code that reads a field must know which constructor built
 * the instance, and must check any field it reads for null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;

import ixvelio.app.remove.customview.EditorTabLayout;

/**
 * Holds views for several layouts; each constructor fills its own layout's fields and leaves the
 * others null.
 */
public final class ManualToolsBinding implements ViewBinding {
    /**
     * Final and assigned by each constructor, unlike the public view fields, which stay mutable
     * after construction.
     */
    private final View root;
    // manual_tools_view
    public Group brushGroup;
    public ImageView brushMinus;
    public ImageView brushPlus;
    public Group lassoGroup;
    public ImageView lassoMinus;
    public ImageView lassoPlus;
    public Slider slider;
    public EditorTabLayout tabLayout;
    // auto_ai_tool_view
    public View divider;
    public TextView emptyMessage;
    public ImageView iconAll;
    public LinearLayout layoutSelectAll;
    public FrameLayout loading;
    public TextView numberObjectFound;
    public RecyclerView rcvObjects;
    public LinearLayout noObjects;
    // demo image list and demo result
    public View image1;
    public View image2;
    public View image3;
    /**
     * Holds image4 from the demo-list constructor or the save TextView from the result
     * constructor, so it is typed only as View.
     */
    public View image4OrSave;
    /**
     * Holds image5 from the demo list, or the selectPhoto MaterialButton from the result
     * constructor.
     */
    public View image5OrSelectPhoto;
    /**
     * Holds image6 from the demo list, or the result constructor's imageContainer FrameLayout.
     */
    public View image6OrImageContainer;
    /**
     * Both demo constructors set this field, so it is filled whichever of the two built the
     * instance.
     */
    public TextView title;
    public Toolbar toolbar;
    public TextView backToHome;
    public ImageView imgAfter;
    public ImageView imgBefore;
    public TextView resultSubtitle;
    // quality selection
    public ImageView ic2k;
    public ImageView icHd;
    public ConstraintLayout layout2k;
    public ConstraintLayout layoutHd;
    public TextView tv2kDes;
    public TextView tv2kTitle;
    public TextView tvHdDes;
    public TextView tvHdTitle;

    /**
     * Sets only the brush, lasso, slider and tab fields; every view field from the other layouts
     * keeps its default null.
     */
    public ManualToolsBinding(ConstraintLayout rootView, Group brushGroup, ImageView brushMinus, ImageView brushPlus, Group lassoGroup, ImageView lassoMinus, ImageView lassoPlus, Slider slider, EditorTabLayout tabLayout) {
        this.root = rootView;
        this.brushGroup = brushGroup;
        this.brushMinus = brushMinus;
        this.brushPlus = brushPlus;
        this.lassoGroup = lassoGroup;
        this.lassoMinus = lassoMinus;
        this.lassoPlus = lassoPlus;
        this.slider = slider;
        this.tabLayout = tabLayout;
    }

    /**
     * Sets only the object-list fields: the list, its loading and empty states, the found-count
     * text and the select-all row.
     */
    public ManualToolsBinding(ConstraintLayout rootView, View divider, TextView emptyMessage, ImageView iconAll, LinearLayout layoutSelectAll, FrameLayout loading, TextView numberObjectFound, RecyclerView rcvObjects, LinearLayout noObjects) {
        this.root = rootView;
        this.divider = divider;
        this.emptyMessage = emptyMessage;
        this.iconAll = iconAll;
        this.layoutSelectAll = layoutSelectAll;
        this.loading = loading;
        this.numberObjectFound = numberObjectFound;
        this.rcvObjects = rcvObjects;
        this.noObjects = noObjects;
    }

    /**
     * Six ShapeableImageViews pick this overload; images four to six go into the shared Or fields,
     * so the result-screen meanings of those fields do not apply to this instance.
     */
    public ManualToolsBinding(ConstraintLayout rootView, ShapeableImageView image1, ShapeableImageView image2, ShapeableImageView image3, ShapeableImageView image4, ShapeableImageView image5, ShapeableImageView image6, TextView title, Toolbar toolbar) {
        this.root = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4OrSave = image4;
        this.image5OrSelectPhoto = image5;
        this.image6OrImageContainer = image6;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * The save, selectPhoto and imageContainer arguments land in the fields that the demo list
     * uses for images four to six. backToHome, the before and after images and resultSubtitle have
     * fields of their own.
     */
    public ManualToolsBinding(ConstraintLayout rootView, TextView backToHome, FrameLayout imageContainer, ImageView imgAfter, ImageView imgBefore, TextView resultSubtitle, TextView save, MaterialButton selectPhoto, TextView title) {
        this.root = rootView;
        this.backToHome = backToHome;
        this.image6OrImageContainer = imageContainer;
        this.imgAfter = imgAfter;
        this.imgBefore = imgBefore;
        this.resultSubtitle = resultSubtitle;
        this.image4OrSave = save;
        this.image5OrSelectPhoto = selectPhoto;
        this.title = title;
    }

    /**
     * The only constructor whose root is a LinearLayout; it fills just the HD and 2K option views.
     */
    public ManualToolsBinding(LinearLayout rootView, ImageView ic2k, ImageView icHd, ConstraintLayout layout2k, ConstraintLayout layoutHd, TextView tv2kDes, TextView tv2kTitle, TextView tvHdDes, TextView tvHdTitle) {
        this.root = rootView;
        this.ic2k = ic2k;
        this.icHd = icHd;
        this.layout2k = layout2k;
        this.layoutHd = layoutHd;
        this.tv2kDes = tv2kDes;
        this.tv2kTitle = tv2kTitle;
        this.tvHdDes = tvHdDes;
        this.tvHdTitle = tvHdTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // anime_style_guideline
    public ImageView arrow;
    public android.widget.Button btnTutorialAction;
    public View categories;
    public View dummySecondSelectionItem;
    public ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView effectItem;
    public View header;
    public FrameLayout itemView;
    public TextView message;

    /**
     * Fills the anime guideline fields declared after getRoot and leaves every field declared
     * before it untouched.
     */
    public ManualToolsBinding(ConstraintLayout rootView, ImageView arrow, android.widget.Button btnTutorialAction, View categories, View dummySecondSelectionItem, ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView effectItem, View header, FrameLayout itemView, TextView message) {
        this.root = rootView;
        this.arrow = arrow;
        this.btnTutorialAction = btnTutorialAction;
        this.categories = categories;
        this.dummySecondSelectionItem = dummySecondSelectionItem;
        this.effectItem = effectItem;
        this.header = header;
        this.itemView = itemView;
        this.message = message;
    }
}
