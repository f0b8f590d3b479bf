/*
 * A ConstraintLayout row for a text item that inflates its layout into itself and collects five
 * children, including a preview TextView, into an EditorMenuTextItemBinding; construction fails if
 * any of them is absent. eyeShow, locked, item and the click listener are stored through plain
 * setters and getters, and item must be set before it is read.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import databinding.EditorMenuTextItemBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem;

import androidx.viewbinding.ViewBindings;

public final class EditorMenuTextItemView extends ConstraintLayout {
    
    /**
     * Starts true because the constructor sets it, not false from the field default.
     */
    public boolean eyeShow;
    
    public boolean locked;
    
    /**
     * getItem throws while this is still null.
     */
    public EditorMenuTextItem item;
    
    public OnClickListener clickListener;
    
    /**
     * Holds eye, lock, moving, preview and title, in the order the constructor passes them.
     */
    public final EditorMenuTextItemBinding binding;

    public EditorMenuTextItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as parent, so the children can be found below.
        LayoutInflater.from(context).inflate(R.layout.editor_menu_main_item_text_view, this);
        eyeShow = true;
        final View rootView = (View)this;
        // Id of the view being looked up, reported if it is missing
        int missingViewId = R.id.ic_eye;
        final ImageView ic_eye = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ic_eye);
        if (ic_eye != null) {
            missingViewId = R.id.ic_lock;
            final ImageView ic_lock;
            if ((ic_lock = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ic_lock)) != null) {
                // Advancing missingViewId before each lookup makes the exception name the first
                // missing view.
                missingViewId = R.id.ic_moving;
                final ImageView ic_moving;
                if ((ic_moving = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ic_moving)) != null) {
                    // This row looks up a TextView preview where the other rows look up a
                    // thumbnail icon.
                    missingViewId = R.id.preview;
                    final TextView preview;
                    if ((preview = (TextView)ViewBindings.findChildViewById(rootView, R.id.preview)) != null) {
                        missingViewId = R.id.title;
                        final TextView title;
                        if ((title = (TextView)ViewBindings.findChildViewById(rootView, R.id.title)) != null) {
                            binding = new EditorMenuTextItemBinding(rootView, ic_eye, ic_lock, ic_moving, preview, title);
                            // The white background is applied only once the binding exists.
                            this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                            return;
                        }
                    }
                }
            }
        }
        // Only reached on a failed lookup; getResourceName turns the id into a readable name for
        // the message.
        final var resources = this.getResources();
        final var missingId = resources.getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final boolean getEyeShow() {
        return this.eyeShow;
    }

    public final void setEyeShow(final boolean eyeShow) {
        this.eyeShow = eyeShow;
    }

    public final void setLocked(final boolean locked) {
        this.locked = locked;
    }

    public final EditorMenuTextItem getItem() {
        final EditorMenuTextItem item = this.item;
        if (item != null) {
            return item;
        }
        // Throws an exception naming item, so the line after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setItem(final EditorMenuTextItem item) {
        // Rejects null, so once this has run a later getItem call cannot hit the uninitialized
        // case.
        Intrinsics.checkNotNullParameter(item, "<set-?>");
        this.item = item;
    }

    public final OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(final OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
