/*
 * Binds a section header made of a title, an optional image count and an optional trailing icon.
 * Epoxy creates a HeaderHolder and sends both bind overloads to bindHeader, which shows or hides
 * the count and the icon based on the model's fields. All three fields take part in equals and
 * hashCode, so a change to any of them makes Epoxy rebind. They must be set before addTo, because
 * the add-time state is checked around each bind.
 */
package app.remove.epoxy;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class HeaderEpoxyModel
        extends EpoxyModelWithHolder
        implements GeneratedModel {

    public CharSequence title;
    // Must not be null when bound, because its length decides whether the count view is shown. A
    // zero-length string hides that view.
    public String imageCount;
    // Drawable resource for the trailing icon, where the default -1 means no icon.
    public int suffixImageRes = -1;

    @Override
    public final void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    // Creates the view holder for this model.
    @NonNull
    @Override
    public final EpoxyHolder createNewHolder(@NonNull ViewParent parent) {
        return new HeaderHolder();
    }

    @NonNull
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    // Holder-typed bind.
    @Override
    public final void bind(@NonNull EpoxyHolder holder) {
        this.bindHeader((HeaderHolder) (Object) holder);
    }

    @Override
    public final void bind(@NonNull Object holder) {
        this.bindHeader((HeaderHolder) holder);
    }

    public final void bindHeader(HeaderHolder holder) {
        ((TextView) holder.title.getValue(holder, HeaderHolder.delegatedProperties[0])).setText(title);
        ((TextView) holder.imageCount.getValue(holder, HeaderHolder.delegatedProperties[1])).setVisibility(imageCount.length() > 0 ? View.VISIBLE : View.GONE);
        ((TextView) holder.imageCount.getValue(holder, HeaderHolder.delegatedProperties[1])).setText(imageCount);
        ((ImageView) holder.suffixImage.getValue(holder, HeaderHolder.delegatedProperties[2])).setVisibility(suffixImageRes == -1 ? View.GONE : View.VISIBLE);

        // With the default -1 the icon stays hidden and no resource is loaded. Any other value is
        // treated as a drawable id and loaded into the icon.
        if (suffixImageRes != -1) {
            ((ImageView) holder.suffixImage.getValue(holder, HeaderHolder.delegatedProperties[2])).setImageResource(suffixImageRes);
        }
    }

    @Override
    public final void handlePostBind(@NonNull Object holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public final void handlePreBind(@NonNull final EpoxyViewHolder eitherModelHolder,
            final Object holder,
            final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void unbind(@NonNull Object holder) {
        // Nothing to release.
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof HeaderEpoxyModel))
            return false;
        if (!super.equals(o))
            return false;
        HeaderEpoxyModel that = (HeaderEpoxyModel) o;
        if ((title != null) ? !title.equals(that.title) : that.title != null)
            return false;
        if ((imageCount != null) ? !imageCount.equals(that.imageCount) : that.imageCount != null)
            return false;
        return suffixImageRes == that.suffixImageRes;
    }

    @Override
    public final int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (imageCount != null ? imageCount.hashCode() : 0);
        // With title and count both null, the result is super.hashCode() * 31^7 + suffixImageRes,
        // so the default -1 lowers it by one.
        result = 31 * result + suffixImageRes;
        return result;
    }

    @Override
    public final String toString() {
        return "HeaderEpoxyModel_{" +
                "title=" +
                title +
                ", imageCount=" +
                imageCount +
                ", suffixImageRes=" +
                suffixImageRes +
                "}" + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.view_header_layout;
    }
}
