/*
 * Holds an avatar image view and its caption text for one list item, returning the first
 * constructor argument as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class AvatarItemBinding implements ViewBinding {
    public final ShapeableImageView avatarView;
    public final TextView captionView;
    public final View rootView;

    /**
     * Stores the three views exactly as passed; nothing is looked up here and null arguments are
     * not checked.
     */
    public AvatarItemBinding(View view, ShapeableImageView shapeableImageView, TextView textView) {
        rootView = view;
        avatarView = shapeableImageView;
        captionView = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
