/*
 * Runs BitmapComposer.composeMask in a coroutine body and saves the result to the gallery as JPEG
 * under the app name string, returning the SaveImageResult. create rebuilds the job with the same
 * inputs for a new continuation, and invoke starts it with Unit. A null composite or any exception
 * while saving yields null.
 */
package app.imagesave;

import android.content.Context;
import android.graphics.Bitmap;

import com.karumi.dexter.R;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.removeobject.QualityLevel;
import ixvelio.app.remove.data.SaveImageResult;
import timber.log.Timber;

public final class ComposeMaskedBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BitmapComposer composer;

    public final Bitmap bitmap;

    /**
     * Base64 strings that composeMask decodes into mask images.
     */
    public final List masks;

    public final QualityLevel qualityLevel;

    public final Bitmap overlay;

    public ComposeMaskedBitmapJob(BitmapComposer bitmapComposer, Bitmap bitmap, List list, QualityLevel qualityLevel, Bitmap overlay, Continuation continuation) {
        super(2, continuation);
        this.composer = bitmapComposer;
        this.bitmap = bitmap;
        this.masks = list;
        this.qualityLevel = qualityLevel;
        this.overlay = overlay;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new ComposeMaskedBitmapJob(this.composer, this.bitmap, this.masks, this.qualityLevel, this.overlay, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ComposeMaskedBitmapJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Bitmap bitmapComposeMask = BitmapComposer.composeMask(this.composer, this.bitmap, this.masks, this.qualityLevel, this.overlay);
        // composeMask returns null when the background or input bitmap is missing, and then
        // nothing is saved.
        if (bitmapComposeMask == null) {
            return null;
        }
        SaveImageResult saveImageResultSaveImageToGallery = null;
        try {
            ImageUtils imageUtils = this.composer.saver;
            Context context = this.composer.context;
            String string = context.getString(R.string.app_name);
            saveImageResultSaveImageToGallery = imageUtils.saveImageToGallery(bitmapComposeMask, string, Bitmap.CompressFormat.JPEG, false);
            return saveImageResultSaveImageToGallery;
        } catch (Exception e) {
            Timber.e(e);
            return saveImageResultSaveImageToGallery;
        }
    }
}
