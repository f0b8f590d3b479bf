/*
 * Epoxy model for one insert-layer tab. The controller sets item, itemSelected and clickListener
 * through the chained setters and adds the model; Epoxy then builds a TabItemView, copies the
 * fields into it in bind and draws them in handlePostBind. Only item is required, checked in
 * addTo, while the other two have defaults. equals and hashCode cover the same three values, with
 * the listener counted only as present or absent, so diffing treats models with different non-null
 * listeners as equal.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import app.ui.binding.ThumbnailItemBinding;

import java.util.BitSet;

public final class TabItemViewModel extends EpoxyModel implements GeneratedModel {
    public WrappedEpoxyModelClickListener clickListener_OnClickListener = null;
    public InsertLayerTab item_TabItem;
    public boolean itemSelected_Boolean = false;
    /**
     * Tracks which setters have been called; only bit 0, set by item(), is set or checked in this
     * class.
     */
    public final BitSet requiredSet = new BitSet(3);

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // Checked after the model is added, so a model built without item() fails here with
        // IllegalStateException.
        if (this.requiredSet.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for setItem");
    }

    @Override
    public final void bind(Object object) {
        TabItemView tabItemView = (TabItemView) object;
        tabItemView.setClickListener(this.clickListener_OnClickListener);
        tabItemView.setItemSelected(this.itemSelected_Boolean);
        tabItemView.setItem(this.item_TabItem);
    }

    @Override
    public final void bind(Object object, EpoxyModel previouslyBoundModel) {
        TabItemView tabItemView = (TabItemView) object;
        if (!(previouslyBoundModel instanceof TabItemViewModel)) {
            tabItemView.setClickListener(this.clickListener_OnClickListener);
            tabItemView.setItemSelected(this.itemSelected_Boolean);
            tabItemView.setItem(this.item_TabItem);
            return;
        }
        // Only rebind the values that differ from the previously bound model.
        TabItemViewModel previous = (TabItemViewModel) previouslyBoundModel;
        WrappedEpoxyModelClickListener clickListener = this.clickListener_OnClickListener;
        // Listeners are compared only by nullness, as in equals, so replacing one non-null
        // listener with another does not call setClickListener here.
        if ((clickListener == null) != (previous.clickListener_OnClickListener == null)) {
            tabItemView.setClickListener(clickListener);
        }
        boolean itemSelected = this.itemSelected_Boolean;
        if (itemSelected != previous.itemSelected_Boolean) {
            tabItemView.setItemSelected(itemSelected);
        }
        InsertLayerTab insertLayerTab = this.item_TabItem;
        InsertLayerTab previousItem = previous.item_TabItem;
        // Null-safe equality where two null items count as equal. For example, a previous model
        // with the same item and itemSelected false, bound against this one with itemSelected
        // true, leads only to setItemSelected(true).
        if (insertLayerTab != null ? !insertLayerTab.equals(previousItem) : previousItem != null) {
            tabItemView.setItem(this.item_TabItem);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        View view = new TabItemView(viewGroup.getContext(), null);
        // -1 is MATCH_PARENT, so the cell fills its parent in both directions.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));
        return view;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof TabItemViewModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        TabItemViewModel other = (TabItemViewModel) object;
        InsertLayerTab insertLayerTab = this.item_TabItem;
        InsertLayerTab otherItem = other.item_TabItem;
        if (insertLayerTab != null ? !insertLayerTab.equals(otherItem) : otherItem != null) {
            return false;
        }
        if (this.itemSelected_Boolean != other.itemSelected_Boolean) {
            return false;
        }
        return (this.clickListener_OnClickListener == null) == (other.clickListener_OnClickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // The view is created in buildView and getViewType returns 0, so no layout ID is used and
        // calling this is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid each tab fills a whole row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        TabItemView tabItemView = (TabItemView) object;
        // Throws if a setter changed the model after it was added; the values below come from the
        // view, which bind has just filled.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ThumbnailItemBinding binding = tabItemView.binding;
        ((ImageView) binding.background).setImageResource(tabItemView.getItem().iconRes);
        ((TextView) binding.thumbnailImage).setText(tabItemView.getItem().title);
        View indicator = binding.videoView;
        // 0 is View.VISIBLE and 8 is View.GONE, so the indicator shows only on the selected tab
        // and takes no space otherwise.
        indicator.setVisibility(tabItemView.itemSelected ? 0 : 8);
        boolean itemSelected = tabItemView.itemSelected;
        binding.root.setSelected(itemSelected);
        // The stored listener, possibly null, goes to the view's own setOnClickListener, because
        // the field alone does not make the view clickable.
        tabItemView.setOnClickListener(tabItemView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // Combines the same values that equals compares, so equal models get equal hashes; the
        // listener adds 1 only when present.
        int result = super.hashCode() * 28629151;
        InsertLayerTab insertLayerTab = this.item_TabItem;
        if (insertLayerTab != null) {
            result += insertLayerTab.hashCode();
        }
        result = result * 31 + (this.itemSelected_Boolean ? 1 : 0);
        result = result * 31 + (this.clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("TabItemViewModel_{item_TabItem=");
        stringBuilder.append(this.item_TabItem);
        stringBuilder.append(", itemSelected_Boolean=");
        stringBuilder.append(this.itemSelected_Boolean);
        stringBuilder.append(", clickListener_OnClickListener=");
        stringBuilder.append(this.clickListener_OnClickListener);
        stringBuilder.append("}");
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    @Override
    public final void unbind(Object object) {
        ((TabItemView) object).setClickListener(null);
    }

    public final TabItemViewModel item(InsertLayerTab item) {
        requiredSet.set(0);
        // onMutation runs before the field changes, so Epoxy can validate edits to a model that is
        // already added.
        onMutation();
        this.item_TabItem = item;
        return this;
    }

    public final TabItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected_Boolean = itemSelected;
        return this;
    }

    public final TabItemViewModel clickListener(com.airbnb.epoxy.OnModelClickListener clickListener) {
        onMutation();
        // Wrapped so it can be stored and passed as a plain View.OnClickListener, while null stays
        // null.
        this.clickListener_OnClickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener(clickListener);
        return this;
    }
}
