/*
 * Gives the layer list's rows one set of final view fields: eye, lock and third icons, an
 * EditorMenuThumbnailImageView for the layer preview, and a title. Every field is set once by the
 * constructor, and getRoot returns the root passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuThumbnailImageView;

/** Shared by the layer list's background and image rows (third icon: replace or move handle). */
public final class EditorMenuBackgroundItemBinding implements ViewBinding {
    public final View root;
    public final ImageView icEye;
    public final ImageView icLock;
    public final ImageView icReplace;
    public final EditorMenuThumbnailImageView icon;
    public final TextView title;

    public EditorMenuBackgroundItemBinding(View root, ImageView icEye, ImageView icLock, ImageView icReplace,
            EditorMenuThumbnailImageView icon, TextView title) {
        this.root = root;
        this.icEye = icEye;
        this.icLock = icLock;
        this.icReplace = icReplace;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
