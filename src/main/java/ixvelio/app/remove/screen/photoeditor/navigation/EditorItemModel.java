/*
 * Epoxy model for one entry of the photo editor's tool list. It holds an EditorTool, a selected
 * flag and a click listener, copies them onto an EditorItemView it builds in code, and after each
 * bind pushes those values into the view's title, icon, colour and click handling. Its equals and
 * hashCode let Epoxy detect changes, and the two-argument bind updates only the properties that
 * differ from the previously bound model.
 */
package ixvelio.app.remove.screen.photoeditor.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.ui.binding.LinearItemBinding;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class EditorItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Tracks which properties were assigned; addTo requires bit 0, the item, to be set.
     */
    public final BitSet setFlags = new BitSet(3);
    public EditorTool item;
    public boolean itemSelected = false;
    public View.OnClickListener clickListener = null;

    public EditorItemModel() {
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void bind(Object obj) {
        EditorItemView editorItemView = (EditorItemView) obj;
        editorItemView.setClickListener(this.clickListener);
        editorItemView.setItemSelected(this.itemSelected);
        editorItemView.setItem(this.item);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        EditorItemView view = new EditorItemView(context, null);
        // -2 is WRAP_CONTENT for both width and height.
        ViewGroup.MarginLayoutParams defaultParams = new ViewGroup.MarginLayoutParams(-2, -2);
        view.setLayoutParams(defaultParams);
        return view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EditorItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EditorItemModel other = (EditorItemModel) obj;
        // Items compare with equals, and two null items count as equal.
        if (this.item != null ? !this.item.equals(other.item) : other.item != null) {
            return false;
        }
        if (this.itemSelected != other.itemSelected) {
            return false;
        }
        // Listeners are compared only by whether they are set.
        return (this.clickListener == null) == (other.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Mixes super's hash, the item hash (0 when null), the selected flag and listener
        // presence, the same fields equals uses, so equal models hash equal; e.g. with item null,
        // selected true and a listener set, the result is ((h*28629151)*31+1)*31+1 for super hash
        // h, wrapping on int overflow.
        int iHashCode = ((super.hashCode() * 28629151) + (this.item != null ? this.item.hashCode() : 0)) * 31;
        int iHashCode2 = 0;
        int iHashCode3 = ((this.itemSelected ? 1 : 0) + iHashCode) * 31;
        if (this.clickListener != null) {
            iHashCode2 = 1;
        }
        return iHashCode3 + iHashCode2;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object rawView, int position) {
        EditorItemView editorItemView = (EditorItemView) rawView;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        EditorItemView editorItemView = (EditorItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Selected items use blue_500 text and a visible icon; others use ink_500 and a hidden
        // icon (0 is VISIBLE, 8 is GONE).
        int colorRes = editorItemView.itemSelected ? R.color.blue_500 : R.color.ink_500;
        LinearItemBinding linearItemBinding = editorItemView.binding;
        // getItem throws if setItem was never called on the view, so the model needs an item
        // before binding.
        linearItemBinding.title.setText(editorItemView.getItem().title);
        ImageView icon = linearItemBinding.icon;
        Intrinsics.checkNotNullExpressionValue(icon, "icon");
        icon.setVisibility(editorItemView.itemSelected ? 0 : 8);
        int color = ContextCompat.getColor(editorItemView.getContext(), colorRes);
        linearItemBinding.title.setTextColor(color);
        icon.setImageResource(editorItemView.getItem().iconRes);
        linearItemBinding.container.setSelected(editorItemView.itemSelected);
        View.OnClickListener onClickListener = editorItemView.clickListener;
        // The listener is set on the binding's root, which is this view; null removes any previous
        // listener.
        linearItemBinding.root.setOnClickListener(onClickListener);
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        EditorItemView editorItemView = (EditorItemView) obj;
        // With no comparable previous model every property is pushed, as in the one-argument bind.
        if (!(epoxyModel instanceof EditorItemModel)) {
            editorItemView.setClickListener(this.clickListener);
            editorItemView.setItemSelected(this.itemSelected);
            editorItemView.setItem(this.item);
            return;
        }
        EditorItemModel editorItemModel = (EditorItemModel) epoxyModel;
        // Listeners are compared only by presence, matching equals: a change is pushed only when
        // one model has a listener and the other does not.
        if ((this.clickListener == null) != (editorItemModel.clickListener == null)) {
            editorItemView.setClickListener(this.clickListener);
        }
        if (this.itemSelected != editorItemModel.itemSelected) {
            editorItemView.setItemSelected(this.itemSelected);
        }
        // The item is pushed only when it differs from the previous model's item.
        if (this.item != null) {
            if (!this.item.equals(editorItemModel.item)) {
                editorItemView.setItem(this.item);
                return;
            }
            return;
        }
        if (editorItemModel.item != null) {
            editorItemView.setItem(this.item);
        }
    }

    @Override
    public final void unbind(Object rawView) {
        EditorItemView editorItemView = (EditorItemView) rawView;
        // Clearing the listener on unbind keeps a recycled view from holding the old model's
        // handler.
        editorItemView.setClickListener((View.OnClickListener) null);
    }

    @Override
    public final String toString() {
        return "EditorNavigationItemViewModel_{item_EditorTool=" + this.item + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each item take a whole row in a grid layout.
        return totalSpanCount;
    }
}
