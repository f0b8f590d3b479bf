/*
 * Keeps one canvas layer's views together: three LayerImageView fields (main, outline and shadow)
 * and the tapToReplace row. All are final and set once, so layer code can reach each one directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerImageView;

/** One canvas layer (view_layer_wrapper): the image, its outline and shadow, and the replace badge. */
public final class GalreLorBinding implements ViewBinding {
    public final View root;

    public final LayerImageView main;

    public final LayerImageView outline;

    public final LayerImageView shadow;

    public final LinearLayout tapToReplace;

    public GalreLorBinding(View root, LayerImageView main, LayerImageView outline, LayerImageView shadow, LinearLayout tapToReplace) {
        this.root = root;
        this.main = main;
        this.outline = outline;
        this.shadow = shadow;
        this.tapToReplace = tapToReplace;
    }

    /**
     * Returns the root passed to the constructor. The three image views and the row are reached
     * through their own fields.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
