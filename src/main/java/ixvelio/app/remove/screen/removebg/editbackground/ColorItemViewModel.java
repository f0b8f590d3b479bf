/*
 * An Epoxy model that builds ColorItemView cells in code and pushes a color string, its ColorType,
 * a selected flag and a click listener into them. The chained setters report each change through
 * onMutation, and color and colorType also set a flag in assignedFlags that addTo checks before
 * the model joins a controller. bind copies every prop, while the diffing bind copies only those
 * that differ from the previous model. handlePostBind then paints the swatch and selection views
 * from the view's fields, and equals and hashCode compare the same props so Epoxy can tell when a
 * row changed.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import databinding.SelectableItemBinding;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class ColorItemViewModel extends EpoxyModel<ColorItemView> implements GeneratedModel<ColorItemView> {
    /**
     * Bit 0 is set by color() and bit 1 by colorType(); addTo rejects the model if either bit is
     * clear.
     */
    public final BitSet assignedFlags;
    public String color;
    public ColorType colorType;
    public boolean itemSelected;
    public WrappedEpoxyModelClickListener clickListener;

    public ColorItemViewModel() {
        this.assignedFlags = new BitSet(4);
        this.itemSelected = false;
        this.clickListener = null;
    }

    public View buildView(@NonNull ViewGroup viewGroup) {
        ColorItemView view = new ColorItemView(viewGroup.getContext(), null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the cell takes
        // its size from the card.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    /**
     * Applies every prop; Epoxy uses this form when there is no previous model to compare against.
     */
    public void bind(@NonNull ColorItemView colorItemView) {
        colorItemView.setColor(this.color);
        colorItemView.setClickListener(this.clickListener);
        colorItemView.setItemSelected(this.itemSelected);
        colorItemView.setColorType(this.colorType);
    }

    /**
     * When the previous model is of another type, every prop is set as in the one-argument bind;
     * otherwise each prop is set only when it differs.
     */
    public void bind(@NonNull ColorItemView colorItemView, @NonNull EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof ColorItemViewModel)) {
            colorItemView.setColor(this.color);
            colorItemView.setClickListener(this.clickListener);
            colorItemView.setItemSelected(this.itemSelected);
            colorItemView.setColorType(this.colorType);
            return;
        }

        ColorItemViewModel other = (ColorItemViewModel) epoxyModel;
        if ((this.color == null) ? (other.color != null) : !this.color.equals(other.color)) {
            colorItemView.setColor(this.color);
        }

        // Listeners are compared only by whether they are set, which matches equals and hashCode.
        if (!((this.clickListener == null) == (other.clickListener == null))) {
            colorItemView.setClickListener(this.clickListener);
        }

        if (this.itemSelected != other.itemSelected) {
            colorItemView.setItemSelected(this.itemSelected);
        }

        if ((this.colorType == null) ? (other.colorType != null) : !this.colorType.equals(other.colorType)) {
            colorItemView.setColorType(this.colorType);
        }
    }

    public ColorItemViewModel id(long j) {
        super.id(j);
        return this;
    }

    /**
     * Returns the first argument, which Epoxy passes as the total span count, so each color cell
     * fills a whole row of a grid.
     */
    public int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    @Override
    public void handlePreBind(@NonNull EpoxyViewHolder epoxyViewHolder, @NonNull ColorItemView colorItemView, int i) {
        // Throws if a setter ran after the model was added, using the state Epoxy recorded when
        // addTo ran.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void handlePostBind(@NonNull ColorItemView colorItemView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Runs after bind, so colorItemView already holds this model's color, flag and listener.
        SelectableItemBinding binding = colorItemView.binding;
        ShapeableImageView imageView = binding.imageView;
        String color = colorItemView.getColor();
        int color2 = 0;
        // Color.parseColor throws on text it can't read, and the catch maps that to 0; a color
        // such as "#00000000" also parses to 0 and takes the same branch.
        try {
            color2 = Color.parseColor(color);
        } catch (Exception e) {
            color2 = 0;
        }

        // A color that can't be parsed shows the transparent pattern.
        if (color2 == 0) {
            imageView.setBackgroundResource(R.drawable.ic_transparent_circle);
        } else {
            imageView.setBackgroundColor(color2);
        }

        View selectedBg1 = binding.selectedBg1;
        Intrinsics.checkExpressionValueIsNotNull(selectedBg1, "selectedBg1");
        // Both selection views follow itemSelected together, e.g. true makes both VISIBLE and
        // false makes both GONE.
        selectedBg1.setVisibility(colorItemView.itemSelected ? View.VISIBLE : View.GONE);

        View selectedBg2 = binding.selectedBg2;
        Intrinsics.checkExpressionValueIsNotNull(selectedBg2, "selectedBg2");
        selectedBg2.setVisibility(colorItemView.itemSelected ? View.VISIBLE : View.GONE);
        // Registers the listener on the card again, taking it from the view's own field after
        // bind.
        colorItemView.setOnClickListener(colorItemView.clickListener);
    }

    @Override
    public void unbind(@NonNull ColorItemView colorItemView) {
        // Clears both the stored listener and the card's click handler so a recycled view does not
        // keep this model's listener.
        colorItemView.setClickListener(null);
    }

    public String toString() {
        return "ColorItemViewModel_{color_String=" + this.color + ", colorType_Color=" + this.colorType + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    public int getDefaultLayout() {
        // Views come only from buildView, so Epoxy never asks this model for a layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int getViewType() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ColorItemViewModel)) {
            return false;
        }

        // super.equals first compares the base model state, such as the id, before the props below
        // are checked.
        if (!super.equals(obj)) {
            return false;
        }

        ColorItemViewModel other = (ColorItemViewModel) obj;
        other.getClass();
        if (this.color == null ? other.color != null : !this.color.equals(other.color)) {
            return false;
        }

        if (this.colorType == null ? other.colorType != null : !this.colorType.equals(other.colorType)) {
            return false;
        }

        if (this.itemSelected != other.itemSelected) {
            return false;
        }

        // Listeners count as equal when both are set or both are null, whatever the listener
        // objects are.
        return (this.clickListener == null) == (other.clickListener == null);
    }

    public int hashCode() {
        int hash = super.hashCode();
        // Mixes the base hash with each prop in turn; the listener adds only 1 or 0, so models
        // that equals treats as equal also hash the same.
        int hashCode = (this.color != null ? this.color.hashCode() : 0) + hash * 28629151;
        int i = (hashCode * 31) + (this.colorType != null ? this.colorType.hashCode() : 0);
        return (((i * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    public void addTo(@NonNull EpoxyController epoxyController) {
        // The base addTo runs first, then the required-prop check, so a model without color or
        // colorType throws here rather than during bind.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        BitSet bitSet = this.assignedFlags;
        if (!bitSet.get(0)) {
            throw new IllegalStateException("A value is required for setColor");
        }

        if (!bitSet.get(1)) {
            throw new IllegalStateException("A value is required for setColorType");
        }
    }

    /** The generated model's setters and getter for the props the background list sets. */
    public ColorItemViewModel color(String color) {
        // The flag is recorded before onMutation, which Epoxy uses to catch changes made after the
        // model was added.
        this.assignedFlags.set(0);
        onMutation();
        this.color = color;
        return this;
    }

    public ColorItemViewModel colorType(ColorType colorType) {
        this.assignedFlags.set(1);
        onMutation();
        this.colorType = colorType;
        return this;
    }

    public ColorType colorType() {
        return this.colorType;
    }

    /**
     * Not tracked in assignedFlags, so it may be left at its default of false.
     */
    public ColorItemViewModel isSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public ColorItemViewModel setOnClickListenerWithView(OnModelClickListener<ColorItemViewModel, ColorItemView> listener) {
        onMutation();
        // Wraps the listener so Epoxy can hand the model and view back on a click; null clears it.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener(listener);
        return this;
    }
}
