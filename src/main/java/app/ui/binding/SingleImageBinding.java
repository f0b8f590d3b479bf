package app.ui.binding;

import android.widget.ImageView;

/**
 * Holds a single ImageView and no separate root field.
 */
public final class SingleImageBinding implements h7.a_2 {
    public final ImageView imageView;

    public SingleImageBinding(ImageView imageView) {
        this.imageView = imageView;
    }
}
