/*
 * Epoxy model that shows one AddPhotoItemLargeView as a full-width list item and mirrors the
 * model's clickListener onto that view. The controller adds it through addTo with Epoxy's debug
 * validation. The pre-bind and post-bind hooks then check that the model did not change after it
 * was added or during bind. onItemClick reports each change through onMutation before storing the
 * listener. bind pushes the listener, the diffing bind overload pushes it only when it moves
 * between null and non-null, and unbind clears it.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.internal.Intrinsics;

public final class AddPhotoItemLargeModel extends EpoxyModel implements GeneratedModel {
    /**
     * Only its null-ness takes part in equals, hashCode and the diffing bind, so two different
     * non-null listeners count as the same state.
     */
    public View.OnClickListener clickListener;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(Object obj) {
        ((AddPhotoItemLargeView) obj).setClickListener(this.clickListener);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        AddPhotoItemLargeView addPhotoItemLargeView = (AddPhotoItemLargeView) obj;
        // With no previous model of this class to diff against, the listener is set without
        // comparison.
        if (!(previouslyBoundModel instanceof AddPhotoItemLargeModel)) {
            addPhotoItemLargeView.setClickListener(this.clickListener);
            return;
        }
        AddPhotoItemLargeModel addPhotoItemLargeModel = (AddPhotoItemLargeModel) previouslyBoundModel;
        View.OnClickListener onClickListener = this.clickListener;
        // The view is updated only when one side is null and the other is not. A swap between two
        // non-null listeners is not pushed.
        if ((onClickListener == null) != (addPhotoItemLargeModel.clickListener == null)) {
            addPhotoItemLargeView.setClickListener(onClickListener);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        final AddPhotoItemLargeView addPhotoItemLargeView = new AddPhotoItemLargeView(context, null);
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so this item
        // stretches across its row, unlike the photo and colour items, which wrap both ways.
        addPhotoItemLargeView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return addPhotoItemLargeView;
    }

    @Override
    public final boolean equals(Object obj) {
        // The classes must match exactly, and this is checked before identity, so null or a
        // subclass returns false at once.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AddPhotoItemLargeModel addPhotoItemLargeModel = (AddPhotoItemLargeModel) obj;
        addPhotoItemLargeModel.getClass();
        return (this.clickListener == null) == (addPhotoItemLargeModel.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView rather than from a layout resource, so asking for a layout
        // id always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking every span gives the item a row of its own in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        AddPhotoItemLargeView addPhotoItemLargeView = (AddPhotoItemLargeView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The view's own clickListener field becomes its platform click handler after each bind.
        addPhotoItemLargeView.setOnClickListener(addPhotoItemLargeView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        ((AddPhotoItemLargeView) obj).getClass();
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // The listener term is 1 or 0. For example, a super hash of 1 with a listener set gives
        // 28629151 + 1 = 28629152.
        return (super.hashCode() * 28629151) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "AddPhotoItemViewLargeModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Setting the listener to null lets a recycled view drop the action of its last model.
     */
    @Override
    public final void unbind(Object obj) {
        ((AddPhotoItemLargeView) obj).setClickListener(null);
    }

    public final AddPhotoItemLargeModel onItemClick(View.OnClickListener clickListener) {
        // onMutation is called before the assignment so Epoxy can check whether the model may
        // still be changed.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
