/*
 * Describes one adjustment-menu item as an Epoxy model holding a title, icon resource, selected
 * flag and click listener, and builds an AdjustItemView in code to show it. A controller fills the
 * model through chained setters that each call onMutation, and addTo refuses the model unless a
 * title was set. On rebinding, only values that differ from the previous model are copied to the
 * view. handlePostBind then reads those values back from the view to set the icon, title, selected
 * state and click handling of the inflated layout.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.ui.binding.AdjustmentItemBinding;

import java.util.BitSet;

public final class AdjustItemViewModel extends EpoxyModel<AdjustItemView>
        implements GeneratedModel<AdjustItemView> {

    /**
     * Required: addTo throws unless title(...) has set bit 0 of assignedFields.
     */
    public String title;

    /**
     * Defaults to 0, which handlePostBind ignores, so an item with no icon keeps whatever image
     * the layout already shows.
     */
    public int icon = 0;

    public boolean itemSelected = false;

    public View.OnClickListener clickListener = null;

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new AdjustItemView(parent.getContext());
        // Width and height both wrap the content (-2), unlike the full-width text row, although
        // getSpanSize still claims the whole span.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public final BitSet assignedFields = new BitSet(4);

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Bit 0 is the title flag; assigning the title field directly instead of calling
        // title(...) leaves it clear and makes adding fail.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final void bind(AdjustItemView objectToBind) {
        // Copies every property to the view; handlePostBind later reads them back from there.
        objectToBind.setIcon(this.icon);
        objectToBind.setClickListener(this.clickListener);
        objectToBind.setItemSelected(this.itemSelected);
        objectToBind.setTitle(this.title);
    }

    @Override
    public final void bind(AdjustItemView objectToBind, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so every property is
        // rebound.
        if (!(previousModel instanceof AdjustItemViewModel)) {
            bind(objectToBind);
            return;
        }

        AdjustItemViewModel that = (AdjustItemViewModel) previousModel;

        if (this.icon != that.icon) {
            objectToBind.setIcon(this.icon);
        }
        // Listeners are compared by presence only, so the view is updated just when one side is
        // null and the other is not.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            objectToBind.setClickListener(this.clickListener);
        }
        if (this.itemSelected != that.itemSelected) {
            objectToBind.setItemSelected(this.itemSelected);
        }
        // Null-safe comparison: a null title on both sides counts as unchanged.
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            objectToBind.setTitle(this.title);
        }
    }

    @Override
    public final void unbind(AdjustItemView itemView) {
        // Clearing the listener when the view is unbound stops a recycled view from calling back
        // into this model.
        itemView.setClickListener(null);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, AdjustItemView view, int position) {
        // Throws if the model's state changed after addTo; handlePostBind repeats the check for
        // changes made during bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(AdjustItemView view, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Values come from the view, so they are complete even when the diffing bind skipped
        // setters for unchanged properties.
        AdjustmentItemBinding binding = view.binding;
        // Only positive values are treated as drawable resources
        if (view.icon > 0) {
            binding.icon.setImageResource(view.icon);
        }
        binding.title.setText(view.getTitle());
        View itemView = binding.root;
        // The selected flag is set on both the root and the icon view.
        itemView.setSelected(view.itemSelected);
        binding.icon.setSelected(view.itemSelected);
        // The listener goes on the root, so a tap anywhere in the item triggers it.
        itemView.setOnClickListener(view.clickListener);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdjustItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AdjustItemViewModel that = (AdjustItemViewModel) o;
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            return false;
        }
        if (this.icon != that.icon) {
            return false;
        }
        if (this.itemSelected != that.itemSelected) {
            return false;
        }
        // Listener presence is compared last, matching hashCode, which adds only 1 or 0 for the
        // listener.
        return (this.clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int hashCode() {
        // Mixes the same four values that equals compares, so equal models hash alike.
        int result = super.hashCode() * 28629151;
        result = result + (title != null ? title.hashCode() : 0);
        result = 31 * result + icon;
        result = 31 * result + (itemSelected ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "AdjustItemViewModel_{" +
                "title_String=" + title +
                ", icon_Int=" + icon +
                ", itemSelected_Boolean=" + itemSelected +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public final AdjustItemViewModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public final AdjustItemViewModel icon(int icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    public final AdjustItemViewModel title(String title) {
        // A null title is rejected before the flag is set or onMutation runs, so a failed call
        // leaves the model unchanged.
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        this.assignedFields.set(0);
        onMutation();
        this.title = title;
        return this;
    }

    public final AdjustItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public final AdjustItemViewModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        // Stored as given without wrapping, so the callback receives only the clicked view, not
        // the model or its position.
        this.clickListener = clickListener;
        return this;
    }
}
