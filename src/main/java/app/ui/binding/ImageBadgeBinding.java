/*
 * Pairs an AppCompatImageView with its ConstraintLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageBadgeBinding implements ViewBinding {
    public final AppCompatImageView imageView;
    public final ConstraintLayout rootLayout;

    /**
     * The image comes first in the arguments, ahead of the root layout.
     */
    public ImageBadgeBinding(AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout) {
        imageView = appCompatImageView;
        rootLayout = constraintLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
