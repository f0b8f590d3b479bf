/*
 * An Epoxy model for one style tile in the add-text list; it carries a TextItem, a selected flag
 * and a click listener into an AddTextStyleItemView. Builders store values after onMutation, and
 * addTo rejects a model whose item() was never called. bind copies all values, or only the changed
 * ones when diffing, and handlePostBind calls the view's bindItem to apply them. equals and
 * hashCode treat the listener only by nullness.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ixvelio.app.remove.melvovan.screen.editor.common.TextItem;

import kotlin.jvm.internal.Intrinsics;

public final class AddTextItemViewModel extends EpoxyModel implements GeneratedModel {

    public TextItem item;
    public boolean itemSelected;
    public android.view.View.OnClickListener clickListener;
    /**
     * Records which builders ran; only bit 0, written by item(), is used.
     */
    public final BitSet setFlags;

    public AddTextItemViewModel() {
        this.setFlags = new BitSet(3);
        this.itemSelected = false;
        this.clickListener = null;
    }

    @Override
    public final void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
        // Runs after the base add, so a missing item is reported with IllegalStateException while
        // the model is being added.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void bind(Object obj) {
        AddTextStyleItemView itemView = (AddTextStyleItemView) obj;
        itemView.setClickListener(this.clickListener);
        itemView.setItemSelected(this.itemSelected);
        // setItem rejects a null item, so a model added with item(null) fails at bind.
        itemView.setItem(this.item);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        // Diffing rebind: a previous model of another type forces a full copy, otherwise each
        // field is set only when it changed.
        AddTextStyleItemView itemView = (AddTextStyleItemView) obj;
        if (!(previousModel instanceof AddTextItemViewModel)) {
            itemView.setClickListener(this.clickListener);
            itemView.setItemSelected(this.itemSelected);
            itemView.setItem(this.item);
            return;
        }
        AddTextItemViewModel previous = (AddTextItemViewModel) previousModel;
        android.view.View.OnClickListener onClickListener = this.clickListener;
        if ((onClickListener == null) != (previous.clickListener == null)) {
            itemView.setClickListener(onClickListener);
        }
        boolean itemSelected = this.itemSelected;
        if (itemSelected != previous.itemSelected) {
            itemView.setItemSelected(itemSelected);
        }
        TextItem item = this.item;
        TextItem previousItem = previous.item;
        // Equal items, or two nulls, skip setItem and leave the view's item as it is.
        if (item != null ? item.equals(previousItem) : previousItem == null) {
            return;
        }
        itemView.setItem(this.item);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        AddTextStyleItemView itemView = new AddTextStyleItemView(context, null);
        // Both dimensions are WRAP_CONTENT, so the tile sizes to its text.
        itemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return itemView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AddTextItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AddTextItemViewModel that = (AddTextItemViewModel) obj;
        that.getClass();
        TextItem item = this.item;
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        } else if (this.itemSelected != that.itemSelected) {
            return false;
        } else {
            return this.clickListener == null == (that.clickListener == null);
        }
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item still takes the total span count, for example all 2 spans of a 2-span grid,
        // even though its width wraps.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        AddTextStyleItemView itemView = (AddTextStyleItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindItem reads the item through getItem, which throws if none was set; bind always
        // reaches setItem on a fresh view before this point.
        itemView.bindItem();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        AddTextStyleItemView itemView = (AddTextStyleItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        int hashCode = (super.hashCode() * 28629151);
        TextItem item = this.item;
        // Folds the item's hash, or 0 for null, with the flag and listener nullness, matching
        // equals.
        return (((item != null ? item.hashCode() : 0) + hashCode) * 31 + (this.itemSelected ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "AddTextItemViewModel_{item_TextItem=" +
                this.item +
                ", itemSelected_Boolean=" +
                this.itemSelected +
                ", clickListener_OnClickListener=" +
                this.clickListener +
                "}" +
                super.toString();
    }

    @Override
    public final void unbind(Object obj) {
        AddTextStyleItemView itemView = (AddTextStyleItemView) obj;
        // Only the stored listener is cleared; the item and selection stay until the next bind
        // overwrites them.
        itemView.setClickListener(null);
    }

    public AddTextItemViewModel id(CharSequence id) {
        // Returns this typed model so builder calls can chain.
        super.id(id);
        return this;
    }

    /** Sets the style the tile shows; required before the model is added. */
    public AddTextItemViewModel item(TextItem item) {
        // Marks the item as provided even when it is null.
        this.setFlags.set(0);
        onMutation();
        this.item = item;
        return this;
    }

    public AddTextItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public AddTextItemViewModel clickListener(android.view.View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
