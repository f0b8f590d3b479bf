/*
 * Runs inside a coroutine body and builds a new ARGB_8888 bitmap of the base's size with the patch
 * pasted into a rectangle, only reading the base. create rebuilds the job with the same inputs for
 * a new continuation, and invoke starts it with Unit.
 */
package app.imagesave;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DrawCroppedBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Bitmap base;

    public final Bitmap patch;

    public final Rect rect;

    public DrawCroppedBitmapJob(Bitmap base, Bitmap patch, Rect rect, Continuation continuation) {
        super(2, continuation);
        this.base = base;
        this.patch = patch;
        this.rect = rect;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        Bitmap bitmap = this.patch;
        return new DrawCroppedBitmapJob(this.base, bitmap, this.rect, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DrawCroppedBitmapJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Draws the patch into the rect over a copy of the base; null if drawing fails.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Bitmap bitmapCreateBitmap = null;
        try {
            Bitmap output = Bitmap.createBitmap(this.base.getWidth(), this.base.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap bitmap = this.base;
            Bitmap bitmap2 = this.patch;
            Rect rect = this.rect;
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(1);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            // SRC replaces the pixels under the rect, alpha included, instead of blending, so
            // transparent parts of the patch stay transparent in the output.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            // A null source rect draws the whole patch scaled to the rect, e.g. a 50x50 patch into
            // a 100x100 rect is doubled.
            canvas.drawBitmap(bitmap2, (Rect) null, rect, paint);
            bitmapCreateBitmap = output;
        } catch (Exception ignored) {
        }
        return bitmapCreateBitmap;
    }
}
