/*
 * Wraps a layout whose only view is an ImageView, which getRoot returns as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

public final class SingleImageBinding implements ViewBinding {
    public final ImageView imageView;

    public SingleImageBinding(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return this.imageView;
    }
}
