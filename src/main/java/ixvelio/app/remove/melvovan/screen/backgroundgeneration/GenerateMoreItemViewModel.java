/*
 * An Epoxy model that describes one GenerateMoreItemView by its count, pro flag and click
 * listener. Builders such as numMore() set fields before the model is added to a controller. bind
 * copies them into a view, handlePostBind then renders the title, icon and click handler, and
 * unbind drops the listener when the view is recycled. equals and hashCode use the same three
 * fields, with the listener reduced to whether it is null, so Epoxy can tell which items changed.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.binding.LinearItemBinding;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

import app.ui.ClickBinder;

import kotlin.jvm.internal.Intrinsics;

public final class GenerateMoreItemViewModel extends EpoxyModel implements GeneratedModel {

    public android.view.View.OnClickListener clickListener;
    public int numMore;
    public boolean pro;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(Object obj) {
        GenerateMoreItemView itemView = (GenerateMoreItemView) obj;
        itemView.setClickListener(this.clickListener);
        itemView.setPro(this.pro);
        itemView.setNumMore(this.numMore);
    }

    /**
     * Partial rebind used when Epoxy reuses a view: against a model of another type every field is
     * copied, otherwise only the fields that differ from the previous model are set.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        GenerateMoreItemView itemView = (GenerateMoreItemView) obj;
        if (!(previousModel instanceof GenerateMoreItemViewModel)) {
            itemView.setClickListener(this.clickListener);
            itemView.setPro(this.pro);
            itemView.setNumMore(this.numMore);
            return;
        }
        GenerateMoreItemViewModel previous = (GenerateMoreItemViewModel) previousModel;
        android.view.View.OnClickListener onClickListener = this.clickListener;
        // Listeners count as different only when exactly one of them is null; for example, null
        // before and non-null now sets the new one.
        if ((onClickListener == null) != (previous.clickListener == null)) {
            itemView.setClickListener(onClickListener);
        }
        boolean pro = this.pro;
        if (pro != previous.pro) {
            itemView.setPro(pro);
        }
        int numMore = this.numMore;
        if (numMore != previous.numMore) {
            itemView.setNumMore(numMore);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        GenerateMoreItemView moreItemView = new GenerateMoreItemView(viewGroup.getContext());
        // Width MATCH_PARENT and height WRAP_CONTENT, so the tile spans its row and sizes to its
        // content.
        moreItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return moreItemView;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GenerateMoreItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GenerateMoreItemViewModel that = (GenerateMoreItemViewModel) o;
        that.getClass();
        if (this.numMore != that.numMore) {
            return false;
        }
        if (this.pro != that.pro) {
            return false;
        }
        return (this.clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // The view is created in code by buildView, so there is no layout resource id to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span makes the item fill a whole grid row, for example 3 of 3 spans.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        Object[] objArr = new Object[1];
        GenerateMoreItemView itemView = (GenerateMoreItemView) obj;
        // Throws if a builder changed the model after it was added, since what is bound would no
        // longer match what Epoxy diffed.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        LinearItemBinding binding = itemView.binding;
        TextView textView = binding.title;
        Context context = itemView.getContext();
        // The count is formatted into the title string; for example, numMore 4 passes "4" as the
        // single argument of generate_s_more.
        objArr[0] = String.valueOf(itemView.numMore);
        textView.setText(context.getString(R.string.generate_s_more, objArr));
        View itemImage = binding.icon;
        Intrinsics.checkNotNullExpressionValue(itemImage, "icGenmorePro");
        // The icon is VISIBLE (0) when pro is false and GONE (8) when pro is true.
        itemImage.setVisibility(!itemView.pro ? 0 : 8);
        ClickBinder.bindClick(itemView, view -> {
            // The listener is read at click time, so one set after binding still takes effect.
            if (itemView.clickListener != null) itemView.clickListener.onClick(view);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        GenerateMoreItemView itemView = (GenerateMoreItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int hashCode() {
        // Combines the base hash with the count, the pro flag and listener nullness, the same
        // fields equals compares, so equal models hash alike.
        return ((((super.hashCode() * 28629151) + this.numMore) * 31) + (this.pro ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "BackgroundGenerationGenMoreViewModel_{numMore_Int=" +
                this.numMore +
                ", pro_Boolean=" +
                this.pro +
                ", clickListener_OnClickListener=" +
                this.clickListener +
                "}" +
                super.toString();
    }

    public final GenerateMoreItemViewModel numMore(int numMore) {
        // onMutation runs before the write, so a change made after the model was added to a
        // controller is reported.
        onMutation();
        this.numMore = numMore;
        return this;
    }

    public final GenerateMoreItemViewModel pro(boolean pro) {
        onMutation();
        this.pro = pro;
        return this;
    }

    public final GenerateMoreItemViewModel clickListener(android.view.View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public final void unbind(Object obj) {
        GenerateMoreItemView itemView = (GenerateMoreItemView) obj;
        // Because the click handler reads this field at click time, a recycled view's clicks do
        // nothing until it is bound again.
        itemView.setClickListener(null);
    }
}
