/*
 * Describes one colour swatch for an Epoxy list. The setters record the colour, icon size,
 * selection and click listener, and bind pushes them onto a ColorItemView that buildView creates
 * in code. Each setter calls onMutation first, so Epoxy can reject a change to a model that was
 * already added to a controller. equals and hashCode cover these props, so Epoxy's diffing rebinds
 * a swatch only when one of them changed.
 */
package coloritem;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import ixvelio.app.remove.melvovan.customview.ColorItemView;

/** The Epoxy model of one ColorItemView swatch, as Epoxy's processor would generate it. */
public final class ColorItemModel_ extends EpoxyModel<ColorItemView> {
    private String color;
    private float iconSizeDp;
    private boolean itemSelected;
    private View.OnClickListener clickListener;

    public ColorItemModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    public ColorItemModel_ color(String color) {
        onMutation();
        this.color = color;
        return this;
    }

    public ColorItemModel_ iconSizeDp(float iconSizeDp) {
        onMutation();
        this.iconSizeDp = iconSizeDp;
        return this;
    }

    public ColorItemModel_ itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public ColorItemModel_ clickListener(OnModelClickListener<ColorItemModel_, ColorItemView> listener) {
        onMutation();
        // The Epoxy listener is wrapped into a plain OnClickListener that hands the model and view
        // back on a tap; passing null clears it.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    @Override
    public View buildView(ViewGroup parent) {
        ColorItemView view = new ColorItemView(parent.getContext(), null);
        // WRAP_CONTENT margin params let the swatch take its own size, since no layout resource
        // supplies any.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(ColorItemView view) {
        super.bind(view);
        view.setColor(color);
        view.setIconSizeDp(iconSizeDp);
        view.setItemSelected(itemSelected);
        view.setClickListener(clickListener);
        // After the props: the swatch's colour, selection and listener.
        view.binding.imageView.setBackgroundColor(Color.parseColor(color));
        view.binding.selectedBg1.setVisibility(itemSelected ? View.VISIBLE : View.GONE);
        view.binding.selectedBg2.setVisibility(itemSelected ? View.VISIBLE : View.GONE);
        // The same listener is also set as the view's own click listener.
        view.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(ColorItemView view) {
        super.unbind(view);
        // Clearing the listener on unbind stops a recycled view from calling back into this model.
        view.setClickListener(null);
    }

    @Override
    protected int getDefaultLayout() {
        // This throws because buildView makes the view, so Epoxy never inflates a layout for this
        // model.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /** 0: Epoxy gives each model class of a programmatic view its own view type. */
    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ColorItemModel_) || !super.equals(other)) {
            return false;
        }
        ColorItemModel_ that = (ColorItemModel_) other;
        // Listeners are compared only by whether one is set, because wrapped lambdas can't be
        // compared. Swapping one listener for another therefore leaves the models equal, and Epoxy
        // doesn't rebind for that change.
        return itemSelected == that.itemSelected
                && Float.compare(iconSizeDp, that.iconSizeDp) == 0
                && (color == null ? that.color == null : color.equals(that.color))
                && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + Float.floatToIntBits(iconSizeDp);
        result = 31 * result + (itemSelected ? 1 : 0);
        // Mirrors equals: the listener adds only whether it is set, so equal models always get
        // equal hashes.
        return 31 * result + (clickListener != null ? 1 : 0);
    }
}
