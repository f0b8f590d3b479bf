/*
 * Coroutine body that cuts a rectangle out of a bitmap; create rebuilds it with the same bitmap
 * and rect for a new continuation, and invoke runs it with Unit.
 */
package app.imagesave;

import android.graphics.Bitmap;
import android.graphics.Rect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CropBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Bitmap bitmap;

    public final Rect rect;

    public CropBitmapJob(Bitmap bitmap, Rect rect, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.rect = rect;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new CropBitmapJob(this.bitmap, this.rect, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CropBitmapJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Crops the bitmap to the rect; null if the rect does not fit.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Bitmap bitmapCreateBitmap = null;
        try {
            // createBitmap throws when the rect leaves the bitmap or is empty: for a 100x100
            // bitmap, a rect from (50,50) to (150,100) needs 50+100 > 100 columns, so the catch
            // leaves null.
            bitmapCreateBitmap = Bitmap.createBitmap(this.bitmap, this.rect.left, this.rect.top, this.rect.width(), this.rect.height());
        } catch (Exception ignored) {
        }
        return bitmapCreateBitmap;
    }
}
