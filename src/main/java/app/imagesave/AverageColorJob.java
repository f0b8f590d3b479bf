/*
 * Averages the red, green and blue of sampled pixels of a bitmap inside a coroutine body; create
 * rebuilds the job for a new continuation and invoke runs it with Unit.
 */
package app.imagesave;

import android.graphics.Bitmap;
import android.graphics.Color;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AverageColorJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Bitmap bitmap;

    public final int step;

    public AverageColorJob(Bitmap bitmap, int step, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.step = step;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new AverageColorJob(this.bitmap, this.step, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AverageColorJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Averages the colour of every step-th pixel.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The ARGB_8888 copy gives getPixels one known format; it is recycled once its pixels sit
        // in the array.
        Bitmap bitmapCopy = this.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        int height = bitmapCopy.getHeight();
        int width = bitmapCopy.getWidth();
        int[] pixels = new int[width * height];
        bitmapCopy.getPixels(pixels, 0, width, 0, 0, width, height);
        int red = 0;
        int green = 0;
        int blue = 0;
        int count = 0;
        // The flat row-major index runs across row ends: width 4, height 2 and step 3 sample
        // indices 0, 3 and 6. Step must be positive or the loop never ends.
        for (int index = 0; index < height * width; index += this.step) {
            int pixel = pixels[index];
            red += Color.red(pixel);
            green += Color.green(pixel);
            blue += Color.blue(pixel);
            count++;
        }
        bitmapCopy.recycle();
        // Each mean truncates, e.g. a red sum of 256 over 3 samples gives 85; Color.rgb makes the
        // result fully opaque, so source alpha plays no part.
        return new Integer(Color.rgb(red / count, green / count, blue / count));
    }
}
