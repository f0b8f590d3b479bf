/*
 * Epoxy model for a TextAddColorItemView whose only state is a click listener. buildView makes the
 * view in code at wrap-content size, bind passes the listener and redraws, and unbind clears it.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;

/** The Epoxy model of the "pick a colour" item, as Epoxy's processor would generate it. */
public final class TextAddColorItemViewModel_ extends EpoxyModel<TextAddColorItemView> implements TextAddColorItemViewModelBuilder {
    private View.OnClickListener clickListener;

    @Override
    public TextAddColorItemViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public TextAddColorItemViewModel_ clickListener(View.OnClickListener clickListener) {
        // Epoxy's mutation check runs before the field changes. The listener is kept unwrapped, so
        // it receives only the clicked view.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public View buildView(ViewGroup parent) {
        TextAddColorItemView view = new TextAddColorItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(TextAddColorItemView view) {
        super.bind(view);
        view.setClickListener(clickListener);
        // updateUi runs after the listener is set, so the view redraws from the state just passed.
        view.updateUi();
    }

    @Override
    public void unbind(TextAddColorItemView view) {
        super.unbind(view);
        // A recycled view keeps no reference to this model's listener.
        view.setClickListener(null);
    }

    /** 0: Epoxy gives each model class of a programmatic view its own view type. */
    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        // buildView makes the view in code, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TextAddColorItemViewModel_) || !super.equals(other)) {
            return false;
        }
        // Only whether a listener exists is compared, so a new listener object alone does not make
        // two models differ.
        return (clickListener == null) == (((TextAddColorItemViewModel_) other).clickListener == null);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (clickListener != null ? 1 : 0);
    }
}
