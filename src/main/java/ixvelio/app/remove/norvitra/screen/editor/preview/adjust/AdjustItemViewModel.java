/*
 * Epoxy model for one adjustment menu item: it builds an AdjustItemView in code, copies its title,
 * icon, selection and click listener onto the view in bind, and pushes them into the child views
 * in handlePostBind. The fluent setters call onMutation before changing state, and addTo refuses
 * the model unless title was set. The two-argument bind compares against the previous model and
 * only resets changed fields, using the same rules as equals, where the click listener counts only
 * as present or absent.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.ui.binding.ImageBadgeBinding;

import java.util.BitSet;

public final class AdjustItemViewModel extends EpoxyModel implements GeneratedModel {
    public String title;
    /**
     * Only bit 0, set by title(), is set or checked in this class.
     */
    public final BitSet requiredFieldsSet = new BitSet(4);
    public int icon = 0;
    public boolean itemSelected = false;
    public View.OnClickListener clickListener = null;

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model is added, so a model built without a title() call fails
        // when handed to the controller.
        if (!this.requiredFieldsSet.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        adjustItemView.setIcon(this.icon);
        adjustItemView.setClickListener(this.clickListener);
        adjustItemView.setItemSelected(this.itemSelected);
        adjustItemView.setTitle(this.title);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel previousModel) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        // A different or null previous model gives no baseline, so every field is bound.
        if (!(previousModel instanceof AdjustItemViewModel)) {
            adjustItemView.setIcon(this.icon);
            adjustItemView.setClickListener(this.clickListener);
            adjustItemView.setItemSelected(this.itemSelected);
            adjustItemView.setTitle(this.title);
            return;
        }
        AdjustItemViewModel adjustItemViewModel = (AdjustItemViewModel) previousModel;
        int icon = this.icon;
        if (icon != adjustItemViewModel.icon) {
            adjustItemView.setIcon(icon);
        }
        // Only a change between null and non-null rebinds the listener; replacing one non-null
        // listener with another leaves the view's listener untouched.
        if ((this.clickListener == null) != (adjustItemViewModel.clickListener == null)) {
            adjustItemView.setClickListener(this.clickListener);
        }
        boolean itemSelected = this.itemSelected;
        if (itemSelected != adjustItemViewModel.itemSelected) {
            adjustItemView.setItemSelected(itemSelected);
        }
        String title = this.title;
        String previousTitle = adjustItemViewModel.title;
        // Null-safe title comparison: both null or equal strings skip the update; title is checked
        // last, so these early returns skip no other field.
        if (title != null) {
            if (title.equals(previousTitle)) {
                return;
            }
        } else if (previousTitle == null) {
            return;
        }
        adjustItemView.setTitle(this.title);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        AdjustItemView adjustItemView = new AdjustItemView(viewGroup.getContext());
        // -2 is WRAP_CONTENT for both width and height.
        adjustItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return adjustItemView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdjustItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AdjustItemViewModel adjustItemViewModel = (AdjustItemViewModel) obj;
        adjustItemViewModel.getClass();
        String title = this.title;
        if (title == null ? adjustItemViewModel.title != null : !title.equals(adjustItemViewModel.title)) {
            return false;
        }
        if (this.icon != adjustItemViewModel.icon || this.itemSelected != adjustItemViewModel.itemSelected) {
            return false;
        }
        return (this.clickListener == null) == (adjustItemViewModel.clickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full span of a grid row.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int position) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        // Epoxy throws here if the model's state changed while bind ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Icons of 0 or below leave the image untouched; e.g. this model's default icon 0, copied
        // to the view in bind, keeps whatever image the view already showed.
        Number iconRes = adjustItemView.icon > 0 ? Integer.valueOf(adjustItemView.icon) : null;
        ImageBadgeBinding imageBadgeBinding = adjustItemView.binding;
        if (iconRes != null) {
            imageBadgeBinding.imageView.setImageResource(iconRes.intValue());
        }
        // Selection is set on both root and image; only the root gets the click listener.
        imageBadgeBinding.rootLayout.setSelected(adjustItemView.itemSelected);
        imageBadgeBinding.imageView.setSelected(adjustItemView.itemSelected);
        imageBadgeBinding.rootLayout.setOnClickListener(adjustItemView.clickListener);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Mixes the same fields equals compares; the listener adds only 1 or 0, matching its
        // null-only check.
        int hashCode = super.hashCode() * 28629151;
        String title = this.title;
        return (((hashCode + (title != null ? title.hashCode() : 0)) * 31 + this.icon) * 31 + (this.itemSelected ? 1 : 0)) * 31
                + (this.clickListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "AdjustItemViewModel_{title_String=" + this.title + ", icon_Int=" + this.icon + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Drops the view's stored listener reference when unbound; the listener already set on the
     * root layout in handlePostBind is not cleared here.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        ((AdjustItemView) obj).setClickListener(null);
    }

    public final AdjustItemViewModel title(String title) {
        // Marks the required title as set even when null is passed; a null title then fails later
        // in AdjustItemView.setTitle during bind.
        this.requiredFieldsSet.set(0);
        // onMutation lets Epoxy reject changes made after the model was added to a controller.
        onMutation();
        this.title = title;
        return this;
    }

    public final AdjustItemViewModel icon(int icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    public final AdjustItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public final AdjustItemViewModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
