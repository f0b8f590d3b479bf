/*
 * Produces the masked composite that both ComposeMasked jobs save. The output size comes from a
 * bounds-only decode of the temp file, and the mask strings are decoded with the held context. All
 * drawing happens on one ARGB_8888 canvas through a paint whose transfer mode changes step by
 * step. Null is returned when the temp image or the input bitmap is missing.
 */
package app.imagesave;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.Iterator;
import java.util.List;

import network.AppPreferences;
import app.onboarding.UiHelpers;
import app.removeobject.QualityLevel;
import timber.log.Timber;

public final class BitmapComposer {

    public final ImageUtils saver;
    public final AppPreferences settings;
    public final Context context;

    public BitmapComposer(Application application, AppPreferences appPreferences, ImageUtils imageUtils) {
        this.context = application;
        this.settings = appPreferences;
        this.saver = imageUtils;
    }

    // Cuts the bitmap with the given masks and lays it over the large temp image, then adds the optional overlay.
    public static final Bitmap composeMask(BitmapComposer bitmapComposer, Bitmap bitmap, List list, QualityLevel qualityLevel, Bitmap overlay) {
        int maxSize;
        Bitmap bitmapScaleToFit;
        bitmapComposer.getClass();
        // Only HIGH caps the size, at its value; other levels leave maxSize at Integer.MAX_VALUE,
        // so the temp image keeps its own size.
        if (qualityLevel == QualityLevel.HIGH) {
            maxSize = qualityLevel.value;
        } else {
            maxSize = Integer.MAX_VALUE;
        }
        bitmapComposer.saver.getClass();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bitmapComposer.saver.getLargeTempImagePath(), options);
        int height = options.outHeight;
        int width = options.outWidth;
        // With a cap of 2048, a 4000x3000 image has f 1.333, so width becomes 2048 and height
        // (int)(2048/1.333) = 1536; a 3000x4000 image takes the else branch to 1536x2048, and
        // square images take that branch too.
        float f = (float) width / height;
        if (f > 1.0f) {
            width = Math.min(width, maxSize);
            height = (int) (width / f);
        } else {
            height = Math.min(height, maxSize);
            width = (int) (height * f);
        }
        Bitmap bitmapDecodeBitmapFile = bitmapComposer.saver.decodeBitmapFile(bitmapComposer.saver.getLargeTempImagePath());
        // This scaled temp image becomes the background; the overlay is later sized to it, not to
        // width and height.
        Bitmap bitmapScaleToFit2 = bitmapComposer.saver.scaleToFit(bitmapDecodeBitmapFile, maxSize);
        // A null background or input bitmap returns null without drawing anything.
        if (bitmapScaleToFit2 != null && bitmap != null) {
            Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (bitmapCopy != null && (bitmapScaleToFit = Bitmap.createScaledBitmap(bitmapCopy, width, height, true)) != null) {
                Bitmap bitmapCreateBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapCreateBitmap);
                Paint paint = new Paint();
                canvas.drawBitmap(bitmapScaleToFit, 0.0f, 0.0f, paint);
                // DST_IN keeps the drawn bitmap only where the mask layer has alpha, so the masks
                // act as a cut-out.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                Bitmap bitmapCreateBitmap2 = null;
                try {
                    // Masks are drawn onto one transparent layer so their union forms a single
                    // mask; an empty list leaves the layer transparent, which clears the whole
                    // bitmap.
                    bitmapCreateBitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(bitmapCreateBitmap2);
                    Paint paint2 = new Paint(1);
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        canvas2.drawBitmap(Bitmap.createScaledBitmap(UiHelpers.decodeBase64Image(bitmapComposer.context, (String) it.next()), width, height, true), 0.0f, 0.0f, paint2);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    // If anything in the loop throws, the whole layer is dropped and the bitmap
                    // stays uncut.
                    bitmapCreateBitmap2 = null;
                }
                if (bitmapCreateBitmap2 != null) {
                    canvas.drawBitmap(bitmapCreateBitmap2, 0.0f, 0.0f, paint);
                }
                // DST_OVER puts the background behind the cut-out, so it shows only where the
                // bitmap is transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                canvas.drawBitmap(bitmapScaleToFit2, 0.0f, 0.0f, paint);
                if (overlay != null) {
                    Bitmap bitmapCreateScaledBitmap = null;
                    try {
                        bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(overlay, bitmapScaleToFit2.getWidth(), bitmapScaleToFit2.getHeight(), true);
                    } catch (Exception e2) {
                        Timber.e(e2);
                    }
                    if (bitmapCreateScaledBitmap != null) {
                        // This replaces the DST_OVER mode still set on the shared paint.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                        canvas.drawBitmap(bitmapCreateScaledBitmap, 0.0f, 0.0f, paint);
                    }
                }
                return bitmapCreateBitmap;
            }
        }
        return null;
    }
}
