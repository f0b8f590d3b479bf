/*
 * Runs BitmapComposer.composeMask in a coroutine body and stores the result as a temporary JPEG
 * through saveTempBitmapPath, returning a file Uri for the saved path. It matches
 * ComposeMaskedBitmapJob except for this final step and the Uri result.
 */
package app.imagesave;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.removeobject.QualityLevel;
import timber.log.Timber;

public final class ComposeMaskedUriJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BitmapComposer composer;

    public final Bitmap bitmap;

    /**
     * Base64 strings that composeMask decodes into mask images.
     */
    public final List masks;

    public final QualityLevel qualityLevel;

    public final Bitmap overlay;

    public ComposeMaskedUriJob(BitmapComposer bitmapComposer, Bitmap bitmap, List list, QualityLevel qualityLevel, Bitmap overlay, Continuation continuation) {
        super(2, continuation);
        this.composer = bitmapComposer;
        this.bitmap = bitmap;
        this.masks = list;
        this.qualityLevel = qualityLevel;
        this.overlay = overlay;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new ComposeMaskedUriJob(this.composer, this.bitmap, this.masks, this.qualityLevel, this.overlay, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ComposeMaskedUriJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Bitmap bitmapComposeMask = BitmapComposer.composeMask(this.composer, this.bitmap, this.masks, this.qualityLevel, this.overlay);
        Uri uriSaveTempBitmapWithDefaults = null;
        // A null composite ends the job with null before anything is written.
        if (bitmapComposeMask == null) {
            return null;
        }
        try {
            String strSaveTempBitmapWithDefaults = this.composer.saver.saveTempBitmapPath(bitmapComposeMask, "", Bitmap.CompressFormat.JPEG);
            // A null path leaves the Uri null; otherwise Uri.fromFile gives a file-scheme Uri for
            // the path, and a logged exception also yields null.
            if (strSaveTempBitmapWithDefaults != null) {
                uriSaveTempBitmapWithDefaults = Uri.fromFile(new File(strSaveTempBitmapWithDefaults));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return uriSaveTempBitmapWithDefaults;
    }
}
