/*
 * A Glide target that passes each loaded resource, cast to a Bitmap, to the given callback, and
 * does nothing when the load is cleared.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;

import kotlin.jvm.functions.Function1;

public final class StickerBitmapTarget extends CustomTarget {
    public final Function1 onLoaded;

    public StickerBitmapTarget(Function1 callback) {
        super();
        this.onLoaded = callback;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
        // The cast requires the request to decode a Bitmap; any other resource type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) obj;
        this.onLoaded.invoke(bitmap);
    }
}
