/*
 * Ties a card's title and icon to its ConstraintLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    /**
     * The argument order (layout, text, image) differs from the field order, so callers must pass
     * the title before the icon.
     */
    public CardItemBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView) {
        rootLayout = constraintLayout;
        titleText = textView;
        iconView = imageView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
