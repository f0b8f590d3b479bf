/*
 * Describes one full-width row of the editor's main menu for a text item as an Epoxy model. It
 * holds the item, lock and eye flags and a click listener, and builds an EditorMenuTextItemView in
 * code. A controller fills the model through the chained setters, each of which calls onMutation
 * first, and addTo then refuses the model unless an item was set. On rebinding, only values that
 * differ from the previous model are copied to the view. handlePostBind then draws the title,
 * styled preview, lock and eye icons from the view's own fields and puts the click listener on the
 * row and both icons.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import databinding.EditorMenuTextItemBinding;

import java.util.BitSet;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem;

import kotlin.jvm.internal.Intrinsics;

import textstyle.TextStyleHelper;

public final class EditorMainMenuItemTextViewModel extends EpoxyModel<EditorMenuTextItemView>
        implements GeneratedModel<EditorMenuTextItemView> {

    public boolean locked = false;

    public boolean eyeShow = false;

    /**
     * Required: addTo throws unless item(...) has set bit 2 of assignedFields, and a null passed
     * to item(...) still counts as set.
     */
    public EditorMenuTextItem item;

    /**
     * Compared only by presence in equals, hashCode and the diffing bind, so replacing one
     * non-null listener with another does not count as a change of the model.
     */
    public WrappedEpoxyModelClickListener clickListener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Bit 2 is the item flag; assigning the public field directly instead of calling item(...)
        // leaves the bit clear and makes adding fail.
        if (!assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context mContext = parent.getContext();
        Intrinsics.checkNotNullParameter(mContext, "context");
        EditorMenuTextItemView editorMenuTextItemView = new EditorMenuTextItemView(mContext, null);
        // Width -1 and height -2 make the row match its parent's width and wrap its content's
        // height; because the view is built in code, getDefaultLayout throws instead of naming a
        // layout.
        ViewGroup.MarginLayoutParams mllp = new ViewGroup.MarginLayoutParams(-1, -2);
        editorMenuTextItemView.setLayoutParams(mllp);
        return editorMenuTextItemView;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void bind(EditorMenuTextItemView view) {
        // Copies every property; handlePostBind later reads these values back from the view rather
        // than from the model.
        view.setClickListener(clickListener);
        view.setEyeShow(eyeShow);
        view.setLocked(locked);
        view.setItem(item);
    }

    @Override
    public final void bind(EditorMenuTextItemView view, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so every property is
        // rebound.
        if (!(previousModel instanceof EditorMainMenuItemTextViewModel)) {
            bind(view);
            return;
        }

        EditorMainMenuItemTextViewModel that = (EditorMainMenuItemTextViewModel) previousModel;

        // Listeners are compared by presence only, so the view is updated just when one side is
        // null and the other is not.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
        if (eyeShow != that.eyeShow) {
            view.setEyeShow(eyeShow);
        }
        if (locked != that.locked) {
            view.setLocked(locked);
        }
        // Null-safe comparison: a null item on both sides counts as unchanged and skips setItem.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            view.setItem(item);
        }
    }

    @Override
    public final void unbind(EditorMenuTextItemView view) {
        // Clearing the listener when the view is unbound stops a recycled view from calling back
        // into this model.
        view.setClickListener(null);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the row take a full line in a grid layout.
        return totalSpanCount;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, EditorMenuTextItemView view, int position) {
        // Throws if the model's state changed after addTo; handlePostBind repeats the check to
        // catch changes made during bind itself.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(EditorMenuTextItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Values come from the view, so they are complete even when the diffing bind skipped
        // setters for unchanged properties.
        EditorMenuTextItemBinding binding = view.binding;
        ((TextView) binding.title).setText(view.getItem().getTitle());
        TextView preview = (TextView) binding.preview;
        Intrinsics.checkNotNullExpressionValue(preview, "preview");
        // The preview text shows the item's own font and text style, so each row previews how that
        // text looks.
        TextStyleHelper.applyTextStyle(preview, view.getItem().getTextItem().getFont(),
                view.getItem().getTextItem().getTextStyle());
        // A text color of -1 (white) is shown in light gray instead
        preview.setTextColor(view.getItem().getTextItem().getTextColor() != -1
                ? view.getItem().getTextItem().getTextColor()
                : -3355444);
        // The same listener is set on the row and on both icons, so one callback receives all
        // three taps and can tell them apart by the clicked view.
        view.setOnClickListener(view.clickListener);
        ImageView lockIcon = (ImageView) binding.lockIcon;
        lockIcon.setImageResource(view.locked ? R.drawable.ic_lock_black_24dp : R.drawable.ic_unlock_black_24dp);
        ImageView eyeIcon = (ImageView) binding.eyeIcon;
        eyeIcon.setImageResource(view.eyeShow ? R.drawable.ic_eye_show_black_24dp : R.drawable.ic_eye_hidden_black_24dp);
        lockIcon.setOnClickListener(view.clickListener);
        eyeIcon.setOnClickListener(view.clickListener);
    }

    /**
     * Four bits are reserved, but only bit 2, set by item(...), is ever set in this class.
     */
    public final BitSet assignedFields = new BitSet(4);

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel<EditorMenuTextItemView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EditorMainMenuItemTextViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EditorMainMenuItemTextViewModel that = (EditorMainMenuItemTextViewModel) o;
        if (locked != that.locked) {
            return false;
        }
        if (eyeShow != that.eyeShow) {
            return false;
        }
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        // Listener presence is compared last, matching hashCode, which adds only 1 or 0 for the
        // listener.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final int hashCode() {
        // Mixes the same four values that equals compares, so equal models hash alike.
        int result = super.hashCode() * 28629151 + (locked ? 1 : 0);
        result = 31 * result + (eyeShow ? 1 : 0);
        result = 31 * result + (item != null ? item.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "EditorMainMenuItemTextViewModel_{" +
                "locked_Boolean=" + locked +
                ", eyeShow_Boolean=" + eyeShow +
                ", item_EditorMenuTextItem=" + item +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    public final EditorMainMenuItemTextViewModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Marks the required item as given before storing it; onMutation runs before the field
     * changes.
     */
    public final EditorMainMenuItemTextViewModel item(EditorMenuTextItem item) {
        assignedFields.set(2);
        onMutation();
        this.item = item;
        return this;
    }

    public final EditorMainMenuItemTextViewModel locked(boolean locked) {
        onMutation();
        this.locked = locked;
        return this;
    }

    public final EditorMainMenuItemTextViewModel eyeShow(boolean eyeShow) {
        onMutation();
        this.eyeShow = eyeShow;
        return this;
    }

    public final EditorMainMenuItemTextViewModel onClick(com.airbnb.epoxy.OnModelClickListener listener) {
        onMutation();
        // A null listener clears the field; any other is wrapped so Epoxy can hand the callback
        // the model and its position along with the clicked view.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener(listener);
        return this;
    }
}
