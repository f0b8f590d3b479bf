/*
 * Epoxy model that builds a TemplateItemView9To16 in code and feeds it a template item, a grid
 * column string, a click listener and a load-more callback. addTo refuses the model unless bits 0
 * and 1 of requiredFlags mark the item and the grid column as set. bind pushes all four values, or
 * only the changed ones when it gets a previous model of this class, and handlePostBind then calls
 * the view's own bind once the values are in place. equals and hashCode follow the same diffing
 * rule: plain values are compared by equality, the two callbacks only by whether they are null.
 */
package ixvelio.app.remove.melvovan.screen.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.melvovan.data.template.Template;

import kotlin.jvm.internal.Intrinsics;

public final class HomeTemplateRatio1080x1920Model extends EpoxyModel<TemplateItemView9To16> implements GeneratedModel<TemplateItemView9To16> {
    public Template item_Template;

    public String gridCol_String;

    public View.OnClickListener clickListener_OnClickListener;

    public Function0 loadMore_Function0;

    /**
     * Bit 0 records that an item was set and bit 1 a grid column; addTo checks only these two.
     */
    public final BitSet requiredFlags = new BitSet(4);

    @Override
    public View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        TemplateItemView9To16 view = new TemplateItemView9To16(context,null);
        // Full width and content height, with margins allowed, because the view is created without
        // a layout resource.
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder difforController, final TemplateItemView9To16 object, final int position) {
        // Epoxy throws with this message if the model's state differs from its state when it was
        // added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final TemplateItemView9To16 object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The view's own bind runs only after every setter from bind has been applied.
        object.bind();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The grid column is checked before the item, so a model missing both reports the grid
        // column.
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for setGridCol");
        }
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public void bind(TemplateItemView9To16 object) {
        object.setClickListener(clickListener_OnClickListener);
        object.setGridCol(gridCol_String);
        object.setLoadMore(loadMore_Function0);
        object.setItem(item_Template);
    }

    @Override
    public void bind(TemplateItemView9To16 object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof HomeTemplateRatio1080x1920Model)) {
            bind(object);
            return;
        }
        HomeTemplateRatio1080x1920Model that = (HomeTemplateRatio1080x1920Model) previousModel;

        // Listeners are compared by nullness only: replacing one non-null listener with another
        // does not call setClickListener again.
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClickListener(clickListener_OnClickListener);
        }
        // Null-safe equality: a change from "2" to "3", or between null and a value, resets the
        // grid column.
        if ((gridCol_String != null) ? !gridCol_String.equals(that.gridCol_String) : that.gridCol_String != null) {
            object.setGridCol(gridCol_String);
        }
        if ((loadMore_Function0 == null) != (that.loadMore_Function0 == null)) {
            object.setLoadMore(loadMore_Function0);
        }
        if ((item_Template != null) ? !item_Template.equals(that.item_Template) : that.item_Template != null) {
            object.setItem(item_Template);
        }
    }

    @Override
    public void unbind(TemplateItemView9To16 object) {
        // Only the callbacks are cleared on unbind; item and grid column stay on the view until
        // the next bind.
        object.setClickListener(null);
        object.setLoadMore(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeTemplateRatio1080x1920Model)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeTemplateRatio1080x1920Model that = (HomeTemplateRatio1080x1920Model) o;
        if ((item_Template != null) ? !item_Template.equals(that.item_Template) : that.item_Template != null) {
            return false;
        }
        if ((gridCol_String != null) ? !gridCol_String.equals(that.gridCol_String) : that.gridCol_String != null) {
            return false;
        }
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false;
        }
        if ((loadMore_Function0 == null) != (that.loadMore_Function0 == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        result = 31 * result + (item_Template != null ? item_Template.hashCode() : 0);
        result = 31 * result + (gridCol_String != null ? gridCol_String.hashCode() : 0);
        // Callbacks add 1 or 0, so two models that differ only in listener instances hash the
        // same, matching equals.
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (loadMore_Function0 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HomeTemplateItemViewRatio1080_1920Model_{"
                + "item_Template=" + item_Template
                + ", gridCol_String=" + gridCol_String
                + ", clickListener_OnClickListener=" + clickListener_OnClickListener
                + "}"
                + super.toString()
                ;
    }

    @Override
    public HomeTemplateRatio1080x1920Model  id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the full span count, so each item fills a whole row; with 3 columns it returns 3.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
