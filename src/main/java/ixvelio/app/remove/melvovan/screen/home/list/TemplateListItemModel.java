/*
 * Epoxy model for one template cell in the list. It carries a Template, a grid column string, an
 * optional click listener and an optional load-more callback, builds a full-width
 * TemplateListItemView in code, and hands those values to it on bind. item() and gridCol() are
 * required, and addTo throws if either was never called. The diffing bind pushes only the values
 * that changed since the previous model, then handlePostBind calls the view's own bind() to apply
 * them.
 */
package ixvelio.app.remove.melvovan.screen.home.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.home.view.TemplateItemView;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateListItemModel extends EpoxyModel implements GeneratedModel {
    public Template item;
    public String gridCol;
    /**
     * Bit 0 marks item() as called and bit 1 marks gridCol(); addTo reads only these two.
     */
    public final BitSet requiredFlags = new BitSet(4);
    public View.OnClickListener clickListener = null;
    public kotlin.jvm.functions.Function0 loadMore = null;


    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // gridCol is checked first, so a model missing both reports the gridCol error.
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for setGridCol");
        }
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Drops both callbacks so a recycled view keeps no reference to this model's listener or
     * load-more function.
     */
    @Override
    public void unbind(Object object) {
        TemplateItemView templateItemView = (TemplateListItemView) object;
        templateItemView.setClickListener(null);
        templateItemView.setLoadMore(null);
    }

    @Override
    public void bind(Object object) {
        TemplateItemView templateItemView = (TemplateListItemView) object;
        templateItemView.setClickListener(clickListener);
        templateItemView.setGridCol(gridCol);
        templateItemView.setLoadMore(loadMore);
        // The item is set last, after the column, listener and callback are in place.
        templateItemView.setItem(item);
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        TemplateItemView templateItemView = (TemplateListItemView) object;
        if (!(previousModel instanceof TemplateListItemModel)) {
            templateItemView.setClickListener(clickListener);
            templateItemView.setGridCol(gridCol);
            templateItemView.setLoadMore(loadMore);
            templateItemView.setItem(item);
            return;
        }
        TemplateListItemModel templateItemModel = (TemplateListItemModel) previousModel;
        // Presence-only check: a different non-null listener is not pushed to the view.
        if ((clickListener == null) != (templateItemModel.clickListener == null)) {
            templateItemView.setClickListener(clickListener);
        }

        if (gridCol != null) {
            if (!gridCol.equals(templateItemModel.gridCol)) {
                templateItemView.setGridCol(gridCol);
            }

        } else if (templateItemModel.gridCol != null) {
            templateItemView.setGridCol(gridCol);
        }

        if ((loadMore == null) != (templateItemModel.loadMore == null)) {
            templateItemView.setLoadMore(loadMore);
        }

        // The item uses Template.equals, so an equal but distinct Template object does not trigger
        // setItem.
        if (item != null) {

            if (!item.equals(templateItemModel.item)) {
                templateItemView.setItem(item);
                return;
            }
        } else if (templateItemModel.item != null) {
            templateItemView.setItem(item);
        }
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {

        // Full row: returns the total span count Epoxy passes first, unless a spanSizeOverride
        // callback is set.
        return i;
    }

    @Override
    public void handlePostBind(Object object, int i) {
        TemplateItemView templateItemView = (TemplateListItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // The view's own bind applies the values stored by the setters; without it the cell would
        // not refresh.
        templateItemView.bind();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int i) {
        TemplateListItemView templateItemView = (TemplateListItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        TemplateListItemView templateItemView = new TemplateListItemView(context, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the cell spans the parent's
        // width.
        templateItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return templateItemView;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TemplateListItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TemplateListItemModel templateItemViewModel = (TemplateListItemModel) obj;

        if (item != null) {
            if (!item.equals(templateItemViewModel.item)) {
                return false;
            }
        } else if (templateItemViewModel.item != null) {
            return false;
        }

        if (gridCol != null) {
            if (!gridCol.equals(templateItemViewModel.gridCol)) {
                return false;
            }
        } else if (templateItemViewModel.gridCol != null) {
            return false;
        }

        if ((clickListener == null) != (templateItemViewModel.clickListener == null)) {
            return false;
        }
        // Listener and callback count only by presence, matching the diffing bind and hashCode.
        return (loadMore == null) == (templateItemViewModel.loadMore == null);
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        int hashCode2 = item != null ? item.hashCode() : 0;
        int hashCode3 = gridCol != null ? gridCol.hashCode() : 0;

        // Example: no listener and a load-more callback give (((h + i) * 31 + g) * 31 + 0) * 31 +
        // 1, where h is the scaled super hash, i the item hash and g the gridCol hash.
        return ((((((hashCode + hashCode2) * 31) + hashCode3) * 31) + (clickListener != null ? 1 : 0)) * 31) + (loadMore != null ? 1 : 0);
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "TemplateListItemViewModel_{item_Template=" + item + ", gridCol_String=" + gridCol + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }

    public TemplateListItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /** Sets the template the cell shows; required before the model is added. */
    public TemplateListItemModel item(Template item) {
        requiredFlags.set(0);
        onMutation();
        this.item = item;
        return this;
    }

    /** Sets the grid column text; required before the model is added. */
    public TemplateListItemModel gridCol(String gridCol) {
        requiredFlags.set(1);
        onMutation();
        this.gridCol = gridCol;
        return this;
    }

    public TemplateListItemModel loadMore(kotlin.jvm.functions.Function0 loadMore) {
        onMutation();
        // Stored as given, including null; a null callback removes load-more from the view on the
        // next bind if the previous model had one.
        this.loadMore = loadMore;
        return this;
    }

    public TemplateListItemModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public TemplateListItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Returns this so the override chains with the other setters; when it is set, Epoxy asks
        // the callback instead of getSpanSize.
        super.spanSizeOverride(callback);
        return this;
    }
}
