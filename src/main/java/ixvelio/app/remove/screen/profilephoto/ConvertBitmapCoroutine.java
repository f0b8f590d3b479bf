/*
 * Writes a bitmap to a temporary PNG through the view model's imageProcessor and returns a Uri for
 * it, or null when the save yields no path. create builds a fresh copy bound to a new
 * continuation, and invoke runs that copy at once. invokeSuspend does all the work without ever
 * suspending.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.graphics.Bitmap;
import android.net.Uri;

import app.imagesave.ImageUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class ConvertBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final ProfilePhotoViewModel this$0;

    public ConvertBitmapCoroutine(ProfilePhotoViewModel profilePhotoViewModel, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.this$0 = profilePhotoViewModel;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConvertBitmapCoroutine(this.this$0, this.$bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value from invokeSuspend, a Uri or null, goes back to the caller unchanged.
        return ((ConvertBitmapCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, so the save runs only on a normal start.
        ResultKt.throwOnFailure(obj);
        String strSaveTempBitmapWithDefaults = ImageUtils.saveTempBitmapWithDefaults(this.this$0.imageProcessor, this.$bitmap, null, Bitmap.CompressFormat.PNG, 2);
        // A null path means no file was written, and the coroutine then yields null rather than a
        // Uri.
        if (strSaveTempBitmapWithDefaults != null) {
            return Uri.parse(strSaveTempBitmapWithDefaults);
        }
        return null;
    }
}
