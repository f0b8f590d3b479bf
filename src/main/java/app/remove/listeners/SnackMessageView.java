/*
 * A linear layout for a snackbar-style message whose setters push a color, an icon, text and a
 * close callback into the views of its HomeTemplateEmptyItemBinding. The constructor takes only a
 * context and leaves binding unset. binding must therefore be assigned before any setter is
 * called.
 */
package app.remove.listeners;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.ui.binding.HomeTemplateEmptyItemBinding;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class SnackMessageView extends LinearLayout {
    public static final int STYLE_DEFAULT = 0;

    public HomeTemplateEmptyItemBinding binding;

    /**
     * colorRes is a color resource id. It is resolved through ContextCompat against this view's
     * context before being applied to the card background.
     */
    public final void setColor(int colorRes) {
        HomeTemplateEmptyItemBinding homeTemplateEmptyItemBinding = binding;
        ((CardView) homeTemplateEmptyItemBinding.cardView).setCardBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public final void setIcon(int iconRes) {
        HomeTemplateEmptyItemBinding homeTemplateEmptyItemBinding = binding;
        ((AppCompatImageView) homeTemplateEmptyItemBinding.iconView).setImageResource(iconRes);
    }

    /**
     * A null message is rejected before the text view is touched.
     */
    public final void setMessage(CharSequence message) {
        Intrinsics.checkNotNullParameter(message, "message");
        HomeTemplateEmptyItemBinding homeTemplateEmptyItemBinding = binding;
        ((TextView) homeTemplateEmptyItemBinding.messageText).setText(message);
    }

    /**
     * The Kotlin function is wrapped in a click listener on the close button; the clicked view
     * itself is ignored.
     */
    public final void setOnClosePressedListener(Function0 onClose) {
        Intrinsics.checkNotNullParameter(onClose, "onClose");
        HomeTemplateEmptyItemBinding homeTemplateEmptyItemBinding = binding;
        ((AppCompatImageButton) homeTemplateEmptyItemBinding.closeButton).setOnClickListener(v -> onClose.invoke());
    }

    public SnackMessageView(Context context) {
        super(context);
    }
}
