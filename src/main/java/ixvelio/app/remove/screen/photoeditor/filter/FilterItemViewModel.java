/*
 * Builds and binds FilterItemView cards for the filter menu. The builder methods at the end store
 * values and call onMutation; only item() also sets bit 0 of assignedFields, which addTo requires.
 * The diffing bind copies only changed values into the view. handlePostBind then calls updateUi so
 * the view redraws from its stored state. equals and hashCode cover all five fields, with the
 * listener compared only by whether it is null.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItemViewModel extends EpoxyModel<FilterItemView> implements GeneratedModel<FilterItemView> {
    public final BitSet assignedFields;
    public FilterItem item;
    public Uri uri;
    public boolean itemSelected;
    public boolean shouldShowSetting;
    public WrappedEpoxyModelClickListener clickListener;

    public FilterItemViewModel() {
        // There are five bits for five properties, but only bit 0, set by item(), is checked, by
        // addTo.
        assignedFields = new BitSet(5);
        this.uri = null;
        this.itemSelected = false;
        this.shouldShowSetting = false;
        this.clickListener = null;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // A model built without calling item() fails here with IllegalStateException.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        // The view is created with null attributes; its size is fixed later by updateUi.
        FilterItemView view = new FilterItemView(context, null);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder modelBuilder, FilterItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void bind(FilterItemView view) {
        view.setClickListener(clickListener);
        view.setItemSelected(itemSelected);
        view.setUri(uri);
        view.setShouldShowSetting(shouldShowSetting);
        // item is set last, and updateUi, run from handlePostBind, is what reads it.
        view.setItem(item);
    }

    @Override
    public final void bind(FilterItemView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof FilterItemViewModel)) {
            bind(view);
            return;
        }
        FilterItemViewModel that = (FilterItemViewModel) previousModel;
        // Only values that differ from the previous model are pushed. The listener counts as
        // changed only when it moves between null and non-null.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
        if (itemSelected != that.itemSelected) {
            view.setItemSelected(itemSelected);
        }
        // Both uri and item are compared null-safely with equals, so an equal uri is not pushed
        // again.
        if (uri != null ? !uri.equals(that.uri) : that.uri != null) {
            view.setUri(uri);
        }
        if (shouldShowSetting != that.shouldShowSetting) {
            view.setShouldShowSetting(shouldShowSetting);
        }
        if (item != null ? !item.equals(that.item) : that.item != null) {
            view.setItem(item);
        }
    }

    @Override
    public final void handlePostBind(FilterItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // updateUi redraws every child on each bind, even when the diffing bind pushed nothing.
        object.updateUi();
    }

    @Override
    public final void unbind(FilterItemView view) {
        // This clears only the view's stored listener. The card's own handler set by updateUi
        // stays until the next bind.
        view.setClickListener(null);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Each filter card spans the full row count in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel<FilterItemView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int __result = super.hashCode() * 28629151;
        // For example, with a super hash of 0, an item hash of 10, a null uri, selected true, no
        // setting and no listener, the result goes 10, 310, 9611, 297941, 9236171.
        __result = __result + (item != null ? item.hashCode() : 0);
        __result = 31 * __result + (uri != null ? uri.hashCode() : 0);
        __result = 31 * __result + (itemSelected ? 1 : 0);
        __result = 31 * __result + (shouldShowSetting ? 1 : 0);
        __result = 31 * __result + (clickListener != null ? 1 : 0);
        return __result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof FilterItemViewModel)) return false;
        if (!super.equals(object)) return false;

        FilterItemViewModel that = (FilterItemViewModel) object;

        if (item != null ? !item.equals(that.item) : that.item != null) return false;
        if (uri != null ? !uri.equals(that.uri) : that.uri != null) return false;
        if (itemSelected != that.itemSelected) return false;
        if (shouldShowSetting != that.shouldShowSetting) return false;
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return "FilterItemViewModel_{" +
                "item_FilterItem=" + item +
                ", uri_Uri=" + uri +
                ", itemSelected_Boolean=" + itemSelected +
                ", shouldShowSetting_Boolean=" + shouldShowSetting +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    // The builder setters of the model DSL (filterItemView { ... }), as Epoxy's processor writes them.
    public final FilterItemViewModel item(FilterItem item) {
        // Null is refused, so bit 0 always means a real item is present, which is what addTo
        // checks for.
        if (item == null) {
            throw new IllegalArgumentException("item cannot be null");
        }
        assignedFields.set(0);
        // onMutation runs before the field changes, so editing a model already added to a
        // controller is reported.
        onMutation();
        this.item = item;
        return this;
    }

    /**
     * uri may be null, which keeps the card's spinner visible.
     */
    public final FilterItemViewModel uri(Uri uri) {
        onMutation();
        this.uri = uri;
        return this;
    }

    public final FilterItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public final FilterItemViewModel shouldShowSetting(boolean shouldShowSetting) {
        onMutation();
        this.shouldShowSetting = shouldShowSetting;
        return this;
    }

    public final FilterItemViewModel clickListener(OnModelClickListener<FilterItemViewModel, FilterItemView> clickListener) {
        onMutation();
        // A null listener stays null instead of being wrapped, so equals and hashCode treat it as
        // absent.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener<>(clickListener);
        return this;
    }
}
