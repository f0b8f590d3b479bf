/*
 * Epoxy model that creates AdjustItemView instances in code and feeds them a title, icon, selected
 * flag and click listener. Builder-style setters call onMutation before writing, and a bit set
 * records whether a title was given; addTo rejects a model without one. Binding copies the fields
 * onto the view, skipping unchanged ones when Epoxy supplies the previous model. handlePostBind
 * then pushes the view's values into its inflated binding. equals and hashCode use the same
 * fields, judging the listener only by whether it is null.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.AdjustmentItemBinding;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import androidx.core.content.ContextCompat;

import java.util.BitSet;

import ixvelio.app.remove.R;

public final class AdjustItemViewModel extends EpoxyModel implements GeneratedModel {

    public String title;

    /**
     * Only bit 0 is used here, and it is set once title() receives a value.
     */
    public final BitSet assignedFlags = new BitSet(4);

    public int icon = 0;

    public boolean itemSelected = false;

    public View.OnClickListener clickListener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the model is added, so a model whose title was never set fails as soon as
        // the controller receives it.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final void bind(Object obj) {
        // Full bind: every field is pushed to the view regardless of what it showed before.
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        adjustItemView.setIcon(this.icon);
        adjustItemView.setClickListener(this.clickListener);
        adjustItemView.setItemSelected(this.itemSelected);
        adjustItemView.setTitle(this.title);
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        // A previous model of another type gives no baseline to diff against, so every field is
        // set.
        if (!(epoxyModel instanceof AdjustItemViewModel)) {
            adjustItemView.setIcon(this.icon);
            adjustItemView.setClickListener(this.clickListener);
            adjustItemView.setItemSelected(this.itemSelected);
            adjustItemView.setTitle(this.title);
        } else {
            AdjustItemViewModel adjustItemViewModel = (AdjustItemViewModel) epoxyModel;
            int icon = this.icon;
            if (icon != adjustItemViewModel.icon) {
                adjustItemView.setIcon(icon);
            }
            View.OnClickListener onClickListener = this.clickListener;
            // Listeners are compared only by whether they are null, so replacing one non-null
            // listener with another does not reach the view here.
            if ((onClickListener == null) != (adjustItemViewModel.clickListener == null)) {
                adjustItemView.setClickListener(onClickListener);
            }
            boolean itemSelected = this.itemSelected;
            if (itemSelected != adjustItemViewModel.itemSelected) {
                adjustItemView.setItemSelected(itemSelected);
            }
            String title = this.title;
            String otherTitle = adjustItemViewModel.title;
            // The title is set only when it differs from the previous model's, and a null title on
            // either side is handled without calling equals on null.
            if (title != null) {
                if (!title.equals(otherTitle)) {
                    adjustItemView.setTitle(this.title);
                    return;
                }
                return;
            }
            if (otherTitle != null) {
                adjustItemView.setTitle(this.title);
            }
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        AdjustItemView adjustItemView = new AdjustItemView(viewGroup.getContext());
        // -2 means wrap content in both width and height.
        adjustItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return adjustItemView;
    }

    @Override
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
        String str = this.title;
        // Null-safe title comparison: two null titles count as equal.
        if (str == null ? adjustItemViewModel.title != null : !str.equals(adjustItemViewModel.title)) {
            return false;
        }
        if (this.icon != adjustItemViewModel.icon) {
            return false;
        }
        if (this.itemSelected != adjustItemViewModel.itemSelected) {
            return false;
        }
        // Listener identity is ignored; only whether each side is null matters, which matches
        // hashCode.
        if ((this.clickListener == null) != (adjustItemViewModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each item fill a whole row in a grid layout.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        Number valueOf = Integer.valueOf(adjustItemView.icon);
        // Icons of 0 or below skip setImageResource, including the view's default -1 and this
        // model's default 0. For example, icon -1 becomes null and the image stays as it was.
        if (valueOf.intValue() <= 0) {
            valueOf = null;
        }
        AdjustmentItemBinding adjustmentItemBinding = adjustItemView.binding;
        if (valueOf != null) {
            adjustmentItemBinding.icon.setImageResource(valueOf.intValue());
        }
        // getTitle throws when the view never received a title.
        adjustmentItemBinding.title.setText(adjustItemView.getTitle());
        adjustmentItemBinding.root.setSelected(adjustItemView.itemSelected);
        adjustmentItemBinding.root.setOnClickListener(adjustItemView.clickListener);
        // The tint follows the selected state: blue_500 when selected, ink_500 otherwise.
        adjustmentItemBinding.icon.setColorFilter(ContextCompat.getColor(adjustItemView.getContext(), adjustItemView.itemSelected ? R.color.blue_500 : R.color.ink_500));
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        AdjustItemView adjustItemView = (AdjustItemView) obj;
        // Fails if the model changed after being added to the controller and before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // Combines the base model hash with each field. The listener adds 1 or 0 depending only on
        // whether it is null, matching equals.
        int hashCode = super.hashCode() * 28629151;
        String str = this.title;
        return ((((((hashCode + (str != null ? str.hashCode() : 0)) * 31) + this.icon) * 31) + (this.itemSelected ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "AdjustItemViewModel_{title_String=" + this.title + ", icon_Int=" + this.icon + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Drops the view's stored listener reference on unbind; the listener already set on the
     * binding root in handlePostBind is not cleared here.
     */
    @Override
    public final void unbind(Object obj) {
        ((AdjustItemView) obj).setClickListener(null);
    }

    @Override
    public final AdjustItemViewModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public final AdjustItemViewModel icon(int icon) {
        // Each setter calls onMutation before writing, which lets Epoxy reject changes to a model
        // already added to a controller.
        onMutation();
        this.icon = icon;
        return this;
    }

    public final AdjustItemViewModel title(String title) {
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        // The flag is set before the write, so once any non-null title is given, the title check
        // in addTo passes.
        this.assignedFlags.set(0);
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
        this.clickListener = clickListener;
        return this;
    }
}
