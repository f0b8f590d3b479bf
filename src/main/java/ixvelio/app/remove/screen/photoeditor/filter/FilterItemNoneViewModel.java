/*
 * Model for the "no filter" entry of the filter menu, backed by a FilterNoneHolder built in code.
 * Its only property is a click listener, set through the clickListener builder method, which wraps
 * the OnModelClickListener so the callback receives this model and its view. bind hands the
 * listener to the holder. handlePostBind sizes the holder from the editor_filter_option dimens and
 * installs the holder's clickListener as its click handler. Changing the model between addTo and
 * binding, or during bind, throws through the validate calls.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItemNoneViewModel extends EpoxyModel<FilterNoneHolder> implements GeneratedModel<FilterNoneHolder> {
    public WrappedEpoxyModelClickListener clickListener;

    public FilterItemNoneViewModel() {
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // There are no required properties, so unlike the other models here addTo has no
        // assignedFields check.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        // The Context is null-checked before the holder is created with no attributes.
        Intrinsics.checkNotNullParameter(context, "context");
        FilterNoneHolder view = new FilterNoneHolder(context, null);
        // This wrap-content size is replaced in handlePostBind with the fixed option size.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder modelBuilder, FilterNoneHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void bind(FilterNoneHolder view) {
        view.setClickListener(clickListener);
    }

    @Override
    public final void bind(FilterNoneHolder view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof FilterItemNoneViewModel)) {
            bind(view);
            return;
        }
        FilterItemNoneViewModel that = (FilterItemNoneViewModel) previousModel;
        // The listener is rebound only when it moves between null and non-null.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
    }

    @Override
    public final void handlePostBind(FilterNoneHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This edits the LayoutParams set in buildView in place, replacing wrap-content with the
        // two dimens. buildView guarantees getLayoutParams is not null.
        ViewGroup.LayoutParams layoutParams = object.getLayoutParams();
        layoutParams.width = object.getResources().getDimensionPixelSize(R.dimen.editor_filter_option_width);
        layoutParams.height = object.getResources().getDimensionPixelSize(R.dimen.editor_filter_option_height);
        // The click handler goes on the holder itself, so the whole entry is tappable.
        object.setOnClickListener(object.clickListener);
    }

    @Override
    public final void unbind(FilterNoneHolder view) {
        view.setClickListener(null);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel<FilterNoneHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int __result = super.hashCode() * 28629151;
        // With super hash h, the result is h*28629151+1 when a listener is set and h*28629151 when
        // it is not.
        __result = __result + (clickListener != null ? 1 : 0);
        return __result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof FilterItemNoneViewModel)) return false;
        if (!super.equals(object)) return false;

        FilterItemNoneViewModel that = (FilterItemNoneViewModel) object;

        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return "FilterItemNoneViewModel_{" +
                "clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    // The builder setter of the model DSL (filterItemNone { ... }), as Epoxy's processor writes it.
    public final FilterItemNoneViewModel clickListener(OnModelClickListener<FilterItemNoneViewModel, FilterNoneHolder> clickListener) {
        // onMutation runs before the field changes, so a change made after the model was added to
        // a controller is reported.
        onMutation();
        // A null listener stays null instead of being wrapped, so equals and hashCode still see it
        // as absent.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener<>(clickListener);
        return this;
    }
}
