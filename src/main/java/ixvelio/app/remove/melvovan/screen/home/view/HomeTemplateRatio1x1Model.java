/*
 * Epoxy model that creates a TemplateItemViewSquare programmatically and supplies it a template
 * item, a grid column string, a click listener and a load-more callback. Before the model is
 * accepted, addTo demands that bits 0 and 1 of requiredFlags show the item and the grid column
 * were set. bind applies all four values, or only those that changed when the previous model is of
 * this class, and handlePostBind finishes by calling the view's own bind. equals and hashCode
 * match that diff: item and grid column by equality, the callbacks only by whether each is null.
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

public final class HomeTemplateRatio1x1Model extends EpoxyModel<TemplateItemViewSquare> implements GeneratedModel<TemplateItemViewSquare> {

    public Template item_Template;

    public String gridCol_String;

    public View.OnClickListener clickListener_OnClickListener;

    public Function0 loadMore_Function0;

    /**
     * Bit 0 stands for the item and bit 1 for the grid column; no other bit is checked by addTo.
     */
    public final BitSet requiredFlags = new BitSet(4);

    @Override
    public View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        TemplateItemViewSquare view = new TemplateItemViewSquare(context,null);
        // The view is made in code rather than inflated, so it gets match-parent width,
        // wrap-content height and margin-capable params here.
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder difforController, final TemplateItemViewSquare object, final int position) {
        // Epoxy throws with this message if the model's fields changed after it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final TemplateItemViewSquare object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Calling the view's bind last lets it work with the item, grid column and callbacks
        // already set.
        object.bind();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Grid column is validated first, so when both are missing the grid column error is the
        // one raised.
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for setGridCol");
        }
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public void bind(TemplateItemViewSquare object) {
        object.setClickListener(clickListener_OnClickListener);
        object.setGridCol(gridCol_String);
        object.setLoadMore(loadMore_Function0);
        object.setItem(item_Template);
    }

    @Override
    public void bind(TemplateItemViewSquare object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof HomeTemplateRatio1x1Model)) {
            bind(object);
            return;
        }
        HomeTemplateRatio1x1Model that = (HomeTemplateRatio1x1Model) previousModel;

        // Only a change between null and non-null triggers setClickListener; a different non-null
        // listener is not pushed.
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClickListener(clickListener_OnClickListener);
        }
        // For example, a previous grid column of null and a new one of "2" counts as changed and
        // is set.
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
    public void unbind(TemplateItemViewSquare object) {
        // Callbacks are detached on unbind, but the item and grid column are left on the view.
        object.setClickListener(null);
        object.setLoadMore(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeTemplateRatio1x1Model)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeTemplateRatio1x1Model that = (HomeTemplateRatio1x1Model) o;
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
        // Listener fields contribute only 1 or 0, so different listener instances do not change
        // the hash, consistent with equals.
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (loadMore_Function0 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HomeTemplateItemViewRatio1_1Model_{"
                + "item_Template=" + item_Template
                + ", gridCol_String=" + gridCol_String
                + ", clickListener_OnClickListener=" + clickListener_OnClickListener
                + "}"
                + super.toString()
                ;
    }

    @Override
    public HomeTemplateRatio1x1Model  id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // There is no layout resource because buildView constructs the view directly.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the total span count, so every item spans the whole row; a 2-column grid gets 2.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
