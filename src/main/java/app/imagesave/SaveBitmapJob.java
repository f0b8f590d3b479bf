/*
 * Saves a bitmap to the gallery in a coroutine body through the static
 * ImageUtils.saveImageToGallery, naming it with the app name string and the requested compression
 * format. create rebuilds the job with the same inputs for a new continuation, and invoke starts
 * it with Unit. The SaveImageResult is returned, or null after any exception is logged.
 */
package app.imagesave;

import android.content.Context;
import android.graphics.Bitmap;

import com.karumi.dexter.R;

import core.AppContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.SaveImageResult;
import timber.log.Timber;

public final class SaveBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImageUtils imageUtils;

    public final Bitmap bitmap;

    public final Bitmap.CompressFormat compressFormat;

    public SaveBitmapJob(ImageUtils imageUtils, Bitmap bitmap, Bitmap.CompressFormat compressFormat, Continuation continuation) {
        super(2, continuation);
        this.imageUtils = imageUtils;
        this.bitmap = bitmap;
        this.compressFormat = compressFormat;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new SaveBitmapJob(this.imageUtils, this.bitmap, this.compressFormat, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveBitmapJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SaveImageResult saveImageResultSaveImageToGallery;
        ResultKt.throwOnFailure(result);
        try {
            ImageUtils imageUtils = this.imageUtils;
            Bitmap bitmap = this.bitmap;
            imageUtils.getClass();
            IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
            // The app name is read through AppContext because this job holds no context of its
            // own.
            Context context = AppContext.get();
            String string = context.getString(R.string.app_name);
            // Unlike ComposeMaskedBitmapJob, this calls the static form, passing the ImageUtils
            // instance first.
            saveImageResultSaveImageToGallery = ImageUtils.saveImageToGallery(imageUtils, bitmap, string, this.compressFormat, false, 24);
        } catch (Exception e) {
            Timber.e(e);
            saveImageResultSaveImageToGallery = null;
        }
        return saveImageResultSaveImageToGallery;
    }
}
