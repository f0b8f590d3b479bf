/*
 * Holds the views of one text row in the layer list as public final fields, each set once in the
 * constructor; getRoot hands back the row's root view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The layer list's text row: root, eye, lock, move handle, the text's preview and title. */
public final class EditorMenuTextItemBinding implements ViewBinding {
    public final View root;
    public final ImageView eyeIcon;
    public final ImageView lockIcon;
    public final ImageView icMoving;
    public final TextView preview;
    public final TextView title;

    /**
     * Takes views the caller has already found; it inflates nothing and looks nothing up itself.
     */
    public EditorMenuTextItemBinding(View root, ImageView eyeIcon, ImageView lockIcon, ImageView icMoving,
            TextView preview, TextView title) {
        this.root = root;
        this.eyeIcon = eyeIcon;
        this.lockIcon = lockIcon;
        this.icMoving = icMoving;
        this.preview = preview;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
