/*
 * A text view for one ratio option. It sets its own look in the constructor and holds a ratio
 * item, a click listener and a selected flag, all set from outside.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.media.PrefsKt;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.ProfilePhotoConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePhotoRatioView extends AppCompatTextView {
    public View.OnClickListener clickListener;
    public ProfilePhotoConfig.ProfilePhotoRatio item;
    public boolean itemSelected;

    public ProfilePhotoRatioView(final Context context) {
        this(context, null);
    }

    public ProfilePhotoRatioView(final Context context, final AttributeSet set) {
        super(context, set);
        Intrinsics.checkNotNullParameter(context, "context");
        this.setBackgroundResource(R.drawable.bg_selector_rounded_gray);
        // Sets 16 dp, converted to pixels, on the left and right, and no vertical padding.
        this.setPadding(PrefsKt.dpToPx(16.0f), 0, PrefsKt.dpToPx(16.0f), 0);
        this.setTextAppearance(R.style.text_bold_very_small);
        this.setClickable(true);
        this.setFocusable(true);
        // 17 is Gravity.CENTER, which centers the text both horizontally and vertically.
        this.setGravity(17);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final ProfilePhotoConfig.ProfilePhotoRatio getItem() {
        final ProfilePhotoConfig.ProfilePhotoRatio item = this.item;
        // item starts null, so reading it before setItem throws an uninitialized-property
        // exception.
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        return item;
    }

    public final void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setItem(final ProfilePhotoConfig.ProfilePhotoRatio item) {
        this.item = item;
    }

    public final void setItemSelected(final boolean itemSelected) {
        // Only stores the flag; the view does not redraw or change its state here.
        this.itemSelected = itemSelected;
    }
}
