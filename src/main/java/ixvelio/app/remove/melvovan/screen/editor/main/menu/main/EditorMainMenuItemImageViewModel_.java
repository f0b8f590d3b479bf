/*
 * Epoxy model for one image row of the editor main menu, following the same flow as the background
 * row model. Chained setters record the item, locked, eyeShow and the click listener; addTo
 * demands that item was set; bind copies the fields onto an EditorMenuImageItemView; and
 * handlePostBind turns the view's stored state into widget content. Here the thumbnail is loaded
 * asynchronously from the item's uri through Coil.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import app.ui.binding.EditorMenuBackgroundItemBinding;

import coil.ImageLoader;
import coil.Coil;

import coil.request.ImageRequest;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuThumbnailImageView;

public final class EditorMainMenuItemImageViewModel_ extends EpoxyModel implements GeneratedModel {
    /**
     * Required by addTo; supplies the uri loaded into the thumbnail and the title text.
     */
    public EditorMenuImageItem item;
    // Attributes that have been assigned; index 0 marks the required item
    public final BitSet assignedAttributes = new BitSet(4);
    public boolean locked = false;
    public boolean eyeShow = false;
    /**
     * Only its nullness counts in equals, hashCode and the diffing bind, so swapping one non-null
     * listener for another is not seen as a change.
     */
    public WrappedEpoxyModelClickListener clickListener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Runs after the model is added, so an unset item fails during the controller's model
        // build.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void bind(Object object) {
        // The order, with item before locked, differs from the background model but has no effect,
        // since each setter only stores a field.
        EditorMenuImageItemView view = (EditorMenuImageItemView) object;
        view.setClickListener(clickListener);
        view.setEyeShow(eyeShow);
        view.setItem(item);
        view.setLocked(locked);
    }

    @Override
    public final void bind(Object object, EpoxyModel previouslyBoundModel) {
        EditorMenuImageItemView view = (EditorMenuImageItemView) object;
        if (!(previouslyBoundModel instanceof EditorMainMenuItemImageViewModel_)) {
            view.setClickListener(this.clickListener);
            view.setEyeShow(this.eyeShow);
            view.setItem(this.item);
            view.setLocked(this.locked);
        } else {
            EditorMainMenuItemImageViewModel_ previous = (EditorMainMenuItemImageViewModel_) previouslyBoundModel;
            WrappedEpoxyModelClickListener clickListener = this.clickListener;
            // Replaced only when it changes between null and non-null, in line with equals.
            if ((clickListener == null) != (previous.clickListener == null)) {
                view.setClickListener(clickListener);
            }
            boolean eyeShow = this.eyeShow;
            if (eyeShow != previous.eyeShow) {
                view.setEyeShow(eyeShow);
            }
            EditorMenuImageItem item = this.item;
            // Pushed when exactly one side is null, or when both are set and unequal.
            if (item != null ? !item.equals(previous.item) : previous.item != null) {
                view.setItem(this.item);
            }
            boolean locked = this.locked;
            if (locked != previous.locked) {
                view.setLocked(locked);
            }
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        View view = new EditorMenuImageItemView(context, null);
        // Full width and content height; no layout resource is used, which is why getDefaultLayout
        // throws.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof EditorMainMenuItemImageViewModel_)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        EditorMainMenuItemImageViewModel_ other = (EditorMainMenuItemImageViewModel_) object;
        EditorMenuImageItem item = this.item;
        if (item != null ? !item.equals(other.item) : other.item != null) {
            return false;
        }
        if (this.locked != other.locked) {
            return false;
        }
        if (eyeShow != other.eyeShow) {
            return false;
        }
        return (clickListener == null) == (other.clickListener == null);
    }

    @Override
    public final int getDefaultLayout() {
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
        EditorMenuImageItemView view = (EditorMenuImageItemView) object;
        // Throws if a setter ran during bind and changed the model's hash from the one recorded
        // when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        EditorMenuBackgroundItemBinding binding = view.binding;
        EditorMenuThumbnailImageView icon = binding.icon;
        Intrinsics.checkNotNullExpressionValue(icon, "icon");
        Uri uri = view.getItem().getUri();
        // Coil's shared loader for this context; the request targets the icon, so the image
        // appears after this method returns.
        ImageLoader imageLoader = Coil.imageLoader(icon.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(icon.getContext());
        requestBuilder.data(uri);
        requestBuilder.target(icon);
        imageLoader.enqueue(requestBuilder.build());
        String title = view.getItem().getTitle();
        binding.title.setText(title);
        // The row and the lock and eye icons share one listener, so the click callback must tell
        // them apart by the clicked view.
        view.setOnClickListener(view.clickListener);
        // locked picks the closed or open lock drawable, and eyeShow the shown or hidden eye, on
        // every bind.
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
        // Example: super hash 0, a null item, locked true, eyeShow false and a null listener give
        // ((0 * 31 + 1) * 31 + 0) * 31 + 0 = 961.
        int result = super.hashCode() * 28629151;
        EditorMenuImageItem item = this.item;
        return (((result + (item != null ? item.hashCode() : 0)) * 31 + (locked ? 1 : 0)) * 31 + (eyeShow ? 1 : 0)) * 31
                + (clickListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "EditorMainMenuItemImageViewModel_{item_EditorMenuImageItem=" + item + ", locked_Boolean=" + locked
                + ", eyeShow_Boolean=" + eyeShow + ", clickListener_OnClickListener=" + clickListener + "}"
                + super.toString();
    }

    /**
     * Only the stored listener field is cleared; the item and the flags remain until the next
     * bind.
     */
    @Override
    public final void unbind(Object object) {
        ((EditorMenuImageItemView) object).setClickListener(null);
    }

    public final EditorMainMenuItemImageViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    public final EditorMainMenuItemImageViewModel_ item(EditorMenuImageItem item) {
        // Marks the required bit even for null; a null item then fails in the view's setItem
        // during bind.
        assignedAttributes.set(0);
        // Called before the write, so a model already added to a controller throws before it
        // changes.
        onMutation();
        this.item = item;
        return this;
    }

    public final EditorMainMenuItemImageViewModel_ locked(boolean locked) {
        onMutation();
        this.locked = locked;
        return this;
    }

    public final EditorMainMenuItemImageViewModel_ eyeShow(boolean eyeShow) {
        onMutation();
        this.eyeShow = eyeShow;
        return this;
    }

    public final EditorMainMenuItemImageViewModel_ onClick(com.airbnb.epoxy.OnModelClickListener listener) {
        onMutation();
        // null clears the listener; anything else is wrapped into a View.OnClickListener the view
        // can hold.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener(listener);
        return this;
    }
}
