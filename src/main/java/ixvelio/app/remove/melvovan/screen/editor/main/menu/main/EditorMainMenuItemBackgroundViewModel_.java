/*
 * Describes one background row of the editor main menu for Epoxy. Chained setters store the item,
 * the two flags and the click listener, and addTo refuses a model whose item setter was never
 * called. Binding copies the fields onto an EditorMenuBackgroundItemView, and handlePostBind reads
 * them back from that view to fill the thumbnail, title and icons and to attach the listener.
 * equals and hashCode cover the same four fields, so Epoxy's diff rebinds a row only when one of
 * them differs.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import app.ui.binding.EditorMenuBackgroundItemBinding;

import textstyle.TextStyleHelper;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuThumbnailImageView;

public final class EditorMainMenuItemBackgroundViewModel_ extends EpoxyModel implements GeneratedModel {
    /**
     * Row data; required by addTo and shown as thumbnail and title in handlePostBind.
     */
    public EditorMenuBackgroundItem item;
    // Attributes that have been assigned; index 2 marks the required item
    public final BitSet assignedAttributes = new BitSet(4);
    public boolean locked = false;
    public boolean eyeShow = false;
    /**
     * Set only through onClick; null means no listener. Only whether it is null takes part in
     * equals, hashCode and the diffing bind.
     */
    public WrappedEpoxyModelClickListener clickListener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the model is added, so a missing item fails while the controller builds
        // models rather than later at bind time.
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void bind(Object object) {
        EditorMenuBackgroundItemView view = (EditorMenuBackgroundItemView) object;
        // There is no earlier model to diff against, so every field goes to the view; the widgets
        // themselves change only in handlePostBind.
        view.setClickListener(clickListener);
        view.setEyeShow(eyeShow);
        view.setLocked(locked);
        view.setItem(item);
    }

    @Override
    public final void bind(Object object, EpoxyModel previouslyBoundModel) {
        EditorMenuBackgroundItemView view = (EditorMenuBackgroundItemView) object;
        if (!(previouslyBoundModel instanceof EditorMainMenuItemBackgroundViewModel_)) {
            view.setClickListener(this.clickListener);
            view.setEyeShow(this.eyeShow);
            view.setLocked(this.locked);
            view.setItem(this.item);
        } else {
            EditorMainMenuItemBackgroundViewModel_ previous = (EditorMainMenuItemBackgroundViewModel_) previouslyBoundModel;
            WrappedEpoxyModelClickListener clickListener = this.clickListener;
            // Two different non-null listeners count as the same here, as in equals, so the view
            // keeps the listener it already holds; only a change between null and non-null
            // replaces it.
            if ((clickListener == null) != (previous.clickListener == null)) {
                view.setClickListener(clickListener);
            }
            boolean eyeShow = this.eyeShow;
            if (eyeShow != previous.eyeShow) {
                view.setEyeShow(eyeShow);
            }
            boolean locked = this.locked;
            if (locked != previous.locked) {
                view.setLocked(locked);
            }
            EditorMenuBackgroundItem item = this.item;
            EditorMenuBackgroundItem previousItem = previous.item;
            // Null-safe compare: the item is pushed when exactly one side is null, or when both
            // are set and not equal.
            if (item != null ? !item.equals(previousItem) : previousItem != null) {
                view.setItem(this.item);
            }
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        View view = new EditorMenuBackgroundItemView(context, null);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof EditorMainMenuItemBackgroundViewModel_)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        EditorMainMenuItemBackgroundViewModel_ other = (EditorMainMenuItemBackgroundViewModel_) object;
        if (locked != other.locked) {
            return false;
        }
        if (this.eyeShow != other.eyeShow) {
            return false;
        }
        EditorMenuBackgroundItem item = this.item;
        if (item != null ? !item.equals(other.item) : other.item != null) {
            return false;
        }
        return (clickListener == null) == (other.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        // No layout resource backs this row because buildView creates it in code, so Epoxy must
        // never ask for one.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        EditorMenuBackgroundItemView view = (EditorMenuBackgroundItemView) object;
        // Throws if the model's state changed since it was added, for example because a setter was
        // called from inside bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        EditorMenuBackgroundItemBinding binding = view.binding;
        EditorMenuThumbnailImageView icon = binding.icon;
        Intrinsics.checkNotNullExpressionValue(icon, "icon");
        // The thumbnail is drawn from the item's color and uri; getItem throws if bind never set
        // an item.
        TextStyleHelper.bindThumbnail(icon, view.getItem().getColor(), view.getItem().getUri());
        String title = view.getItem().getTitle();
        binding.title.setText(title);
        // The row, the replace icon and, below, the lock and eye icons all share one listener, so
        // the callback must tell clicks apart by the view it receives.
        view.setOnClickListener(view.clickListener);
        binding.icReplace.setOnClickListener(view.clickListener);
        // locked true picks the closed lock and false the open one; eyeShow below picks the shown
        // or hidden eye the same way.
        int lockIcon = view.locked ? R.drawable.ic_lock_black_24dp : R.drawable.ic_unlock_black_24dp;
        ImageView icLock = binding.icLock;
        icLock.setImageResource(lockIcon);
        int eyeIcon = view.eyeShow ? R.drawable.ic_eye_show_black_24dp : R.drawable.ic_eye_hidden_black_24dp;
        ImageView icEye = binding.icEye;
        icEye.setImageResource(eyeIcon);
        icLock.setOnClickListener(view.clickListener);
        icEye.setOnClickListener(view.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final int hashCode() {
        // Example: with super hash 0, locked true, eyeShow false, a null item and a null listener,
        // result is ((0 + 1) * 31 + 0) * 31 = 961, and the return is (961 + 0) * 31 + 0 = 29791.
        int result = ((super.hashCode() * 28629151 + (locked ? 1 : 0)) * 31 + (eyeShow ? 1 : 0)) * 31;
        EditorMenuBackgroundItem item = this.item;
        return (result + (item != null ? item.hashCode() : 0)) * 31 + (clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "EditorMainMenuItemBackgroundViewModel_{locked_Boolean=" + locked + ", eyeShow_Boolean=" + eyeShow
                + ", item_EditorMenuBackgroundItem=" + item + ", clickListener_OnClickListener=" + clickListener + "}"
                + super.toString();
    }

    /**
     * Clears only the view's stored listener field; the item and the two flags stay on the view
     * until the next bind overwrites them.
     */
    @Override
    public final void unbind(Object object) {
        ((EditorMenuBackgroundItemView) object).setClickListener(null);
    }

    public final EditorMainMenuItemBackgroundViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    public final EditorMainMenuItemBackgroundViewModel_ item(EditorMenuBackgroundItem item) {
        // The bit is set whatever the value, so addTo only proves this was called; a null item
        // still fails later because the view's setItem rejects null.
        assignedAttributes.set(2);
        // onMutation runs before the write, so a model already added to a controller throws before
        // its state changes.
        onMutation();
        this.item = item;
        return this;
    }

    public final EditorMainMenuItemBackgroundViewModel_ locked(boolean locked) {
        onMutation();
        this.locked = locked;
        return this;
    }

    public final EditorMainMenuItemBackgroundViewModel_ eyeShow(boolean eyeShow) {
        onMutation();
        this.eyeShow = eyeShow;
        return this;
    }

    public final EditorMainMenuItemBackgroundViewModel_ onClick(com.airbnb.epoxy.OnModelClickListener listener) {
        onMutation();
        // null clears the listener; otherwise it is wrapped so the view can hold it as a plain
        // View.OnClickListener.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener(listener);
        return this;
    }
}
