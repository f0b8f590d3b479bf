/*
 * Creates and binds CropItemView rows for the crop menu. The view is built in code, so
 * getDefaultLayout refuses to be used and buildView makes a wrap-content CropItemView. bind copies
 * the four fields into the view, and handlePostBind then writes the view's stored values onto its
 * inflated children. addTo insists that bit 0 of assignedFields marks a title, and the validate
 * calls around binding throw if the model changes after being added.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public final class CropItemViewModel extends EpoxyModel<CropItemView> implements GeneratedModel<CropItemView> {
    /**
     * Bit 0 stands for the title. addTo throws IllegalStateException unless it is set.
     */
    public final BitSet assignedFields;
    public String title;
    public int icon;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    public CropItemViewModel() {
        assignedFields = new BitSet(4);
        this.icon = 0;
        this.itemSelected = false;
        this.clickListener = null;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // This records the model's state at add time, which the
        // validateStateHasNotChangedSinceAdded calls in handlePreBind and handlePostBind compare
        // against.
        addWithDebugValidation(epoxyController);
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final int getDefaultLayout() {
        // Throwing here is expected: buildView supplies the view, so no layout resource is
        // involved.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {
        CropItemView view = new CropItemView(parent.getContext());
        // Both directions use wrap-content, so the row's size comes from the inflated layout.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder modelBuilder, CropItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void bind(CropItemView view) {
        view.setIcon(icon);
        view.setClickListener(clickListener);
        view.setItemSelected(itemSelected);
        view.setTitle(title);
    }

    @Override
    public final void bind(CropItemView view, EpoxyModel<?> previousModel) {
        // Without a previous CropItemViewModel to compare against, every field is pushed.
        if (!(previousModel instanceof CropItemViewModel)) {
            bind(view);
            return;
        }
        CropItemViewModel that = (CropItemViewModel) previousModel;
        // Each field is pushed only when it differs from the previous model. The listener counts
        // as changed only when it moves between null and non-null, the same rule equals and
        // hashCode use.
        if (icon != that.icon) {
            view.setIcon(icon);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
        if (itemSelected != that.itemSelected) {
            view.setItemSelected(itemSelected);
        }
        // This is a null-safe comparison: a null title on both sides counts as equal and is not
        // pushed.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title);
        }
    }

    @Override
    public final void handlePostBind(CropItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This runs after bind, so it reads the values the setters just stored on the view rather
        // than this model's fields.
        int icon = object.icon;
        // Only positive values are real drawable resources.
        if (icon > 0) {
            ((AppCompatImageView) object.binding.background).setImageResource(icon);
        }
        ((TextView) object.binding.thumbnailImage).setText(object.getTitle());
        // Selection and clicks are applied to binding.videoView, not to CropItemView itself.
        object.binding.videoView.setSelected(object.itemSelected);
        object.binding.videoView.setOnClickListener(object.clickListener);
    }

    @Override
    public final void unbind(CropItemView view) {
        // This clears only the view's stored field. The listener already set on binding.videoView
        // stays until the next handlePostBind replaces it.
        view.setClickListener(null);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning totalSpanCount makes each crop item fill a whole row in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel<CropItemView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int __result = super.hashCode() * 28629151;
        // For example, with a super hash of 0, a null title, icon 5, not selected and a listener
        // set, the result goes 0, 0, 5, 155, 4806.
        __result = __result + (title != null ? title.hashCode() : 0);
        __result = 31 * __result + icon;
        __result = 31 * __result + (itemSelected ? 1 : 0);
        __result = 31 * __result + (clickListener != null ? 1 : 0);
        return __result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof CropItemViewModel)) return false;
        // super.equals compares the inherited model state before the fields here are checked.
        if (!super.equals(object)) return false;

        CropItemViewModel that = (CropItemViewModel) object;

        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (icon != that.icon) return false;
        if (itemSelected != that.itemSelected) return false;
        // Listeners count as equal whenever both are null or both are non-null, which matches the
        // 1/0 term in hashCode.
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return "CropItemViewModel_{" +
                "title_String=" + title +
                ", icon_Int=" + icon +
                ", itemSelected_Boolean=" + itemSelected +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

}
