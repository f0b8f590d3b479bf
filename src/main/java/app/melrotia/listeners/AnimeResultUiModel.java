/*
 * Receives a loaded trim thumbnail and turns its Drawable into a Bitmap. It stores the Bitmap on
 * the shared TrimRangeState as the start or the end frame, chosen by the tag fixed at
 * construction.
 */
package app.melrotia.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Takes a trim thumb's loaded frame: tag 0 sets startFrame, tag 1 endFrame; no drawable, no change. */
public final class AnimeResultUiModel implements Function1<Object, Unit> {
    public final TrimRangeState state;
    public final int tag;

    public AnimeResultUiModel(TrimRangeState trimRangeState, int i) {
        this.state = trimRangeState;
        this.tag = i;
    }

    @Override
    public final Unit invoke(Object obj) {
        // The cast is unchecked: a non-Drawable argument throws ClassCastException here, while
        // null passes through and changes nothing.
        Bitmap bitmap = toBitmap((Drawable) obj);
        if (bitmap != null) {
            // Any tag other than 0, not just 1, writes endFrame.
            if (tag == 0) {
                state.startFrame = bitmap;
            } else {
                state.endFrame = bitmap;
            }
        }
        return Unit.INSTANCE;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is returned as is, so the state holds the same Bitmap the
        // drawable draws.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1 and is drawn into a 1×1 bitmap, since
        // createBitmap rejects widths and heights of zero or less.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
