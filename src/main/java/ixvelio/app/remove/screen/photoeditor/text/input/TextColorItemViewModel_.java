/*
 * Epoxy model for one colour swatch. It stores a colour string, a selected flag and a click
 * listener, and builds a wrap-content TextColorItemView in code. On bind it passes all three
 * before calling updateUi.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/** The Epoxy model of one colour swatch, as Epoxy's processor would generate it. */
public final class TextColorItemViewModel_ extends EpoxyModel<TextColorItemView> implements TextColorItemViewModelBuilder {
    private String color;
    private boolean itemSelected;
    private View.OnClickListener clickListener;

    @Override
    public TextColorItemViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public TextColorItemViewModel_ itemSelected(boolean itemSelected) {
        onMutation();
        // Each setter runs Epoxy's mutation check before changing its field and returns this, so
        // calls chain.
        this.itemSelected = itemSelected;
        return this;
    }

    @Override
    public TextColorItemViewModel_ color(String color) {
        onMutation();
        this.color = color;
        return this;
    }

    @Override
    public TextColorItemViewModel_ clickListener(OnModelClickListener<TextColorItemViewModel_, TextColorItemView> clickListener) {
        onMutation();
        // The wrapper turns a view click into a call with this model, the view and the position;
        // null removes the listener.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener<>(clickListener);
        return this;
    }

    @Override
    public View buildView(ViewGroup parent) {
        TextColorItemView view = new TextColorItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(TextColorItemView view) {
        super.bind(view);
        view.setColor(color);
        view.setItemSelected(itemSelected);
        view.setClickListener(clickListener);
        // updateUi comes last so that it sees the colour, selection and listener just set.
        view.updateUi();
    }

    @Override
    public void unbind(TextColorItemView view) {
        super.unbind(view);
        // Only the listener is cleared on unbind; colour and selection are overwritten on the next
        // bind.
        view.setClickListener(null);
    }

    /** 0: Epoxy gives each model class of a programmatic view its own view type. */
    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TextColorItemViewModel_) || !super.equals(other)) {
            return false;
        }
        TextColorItemViewModel_ that = (TextColorItemViewModel_) other;
        // A changed colour or selection makes the model differ, so the cell rebinds. The listener
        // counts only by presence, so a fresh lambda on each build does not.
        return itemSelected == that.itemSelected
                && (color == null ? that.color == null : color.equals(that.color))
                && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int result = 31 * super.hashCode() + (color != null ? color.hashCode() : 0);
        // The hash mixes the same three parts as equals, with the listener again counted only as 1
        // or 0.
        result = 31 * result + (itemSelected ? 1 : 0);
        return 31 * result + (clickListener != null ? 1 : 0);
    }
}
