package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import callback.BitmapLoadedCallback;

import kotlin.jvm.functions.Function1;

public final class StickerBitmapTarget extends fa.c_2 {
    public final Function1 onLoaded;

    public StickerBitmapTarget(BitmapLoadedCallback callback) {
        super(0);
        this.onLoaded = callback;
    }

    @Override
    public final void d(Drawable drawable) {
    }

    @Override
    public final void a(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.onLoaded.invoke(bitmap);
    }
}
