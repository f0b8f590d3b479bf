/*
 * Builds a layer's outline bitmap. It grows the layer's alpha mask outward one pixel per step
 * until it reaches the outline size, then blurs and tints the result. A CachedOutlineMask of mask,
 * step reached and diagonal index lets a run resume where an earlier one stopped instead of
 * starting at step zero. New resume points go to the cache listener at a configured interval. The
 * result is null when the outline is none, the bitmap is null or the size is zero.
 */
package layer2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.imagesave.AppConfig;

import app.onboarding.UiHelpers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import galrelor.CachedOutlineMask;
import layers.LayerCopiesKt;

import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline;

public final class LayerOutlineCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LayerOutline $outline;
    public final Bitmap $bitmap;
    public final CachedOutlineMask $cache;
    /**
     * Receives snapshots taken during growth; each one is a new ALPHA_8 copy handed over to the
     * listener.
     */
    public final Function1<? super CachedOutlineMask, Unit> $cacheListener;

    public LayerOutlineCoroutine(Bitmap bitmap, Continuation continuation, Function1<? super CachedOutlineMask, Unit> function1, LayerOutline layerOutline, CachedOutlineMask cachedOutlineMask) {
        super(2, continuation);
        this.$outline = layerOutline;
        this.$bitmap = bitmap;
        this.$cache = cachedOutlineMask;
        this.$cacheListener = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LayerOutline layerOutline = this.$outline;
        Bitmap bitmap = this.$bitmap;
        CachedOutlineMask cachedOutlineMask = this.$cache;
        return new LayerOutlineCoroutine(bitmap, continuation, this.$cacheListener, layerOutline, cachedOutlineMask);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LayerOutlineCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LayerOutline layerOutline = this.$outline;
        if (LayerCopiesKt.isNoneOutline(layerOutline)) {
            return null;
        }
        Bitmap bitmap2 = this.$bitmap;
        if (bitmap2 == null) {
            return null;
        }
        int outlineSize = layerOutline.getOutlineSize();
        if (outlineSize == 0) {
            return null;
        }
        CachedOutlineMask cachedOutlineMask = this.$cache;
        // The cached mask is used only as a mutable ALPHA_8 copy, and only when the cache, its
        // mask and the copy all exist; otherwise the growth starts from the layer bitmap's alpha
        // mask.
        if (cachedOutlineMask == null || (bitmap = cachedOutlineMask.mask) == null || (bitmap = bitmap.copy(Bitmap.Config.ALPHA_8, true)) == null) {
            bitmap = LayerBitmapUtils.alphaMask(bitmap2);
        }
        CachedOutlineMask cachedOutlineMask2 = this.$cache;
        int i = cachedOutlineMask2 != null ? cachedOutlineMask2.step : 0;
        CachedOutlineMask cachedOutlineMask3 = this.$cache;
        // With no cache the loop starts after step 0 with diagonal index 2.
        int i2 = cachedOutlineMask3 != null ? cachedOutlineMask3.diagonalIndex : 2;
        // The canvas adds outlineSize on every side, so a 100x50 layer with size 10 gets a 120x70
        // canvas.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap2.getWidth() + (outlineSize * 2), bitmap2.getHeight() + (outlineSize * 2), Bitmap.Config.ALPHA_8);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        // Centres the starting mask: a fresh layer-size mask lands at offset 10 in that example,
        // and a cached mask already at canvas size lands at 0.
        float width = (((float) createBitmap.getWidth()) - ((float) bitmap.getWidth())) / 2.0f;
        float height = (((float) createBitmap.getHeight()) - ((float) bitmap.getHeight())) / 2.0f;
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint(1);
        canvas.drawBitmap(bitmap, width, height, paint);
        // Steps run from one past the cached step through outlineSize inclusive; cached step 4
        // with size 10 runs steps 5 to 10, and step 0 with size 10 runs 1 to 10.
        int i3 = i + 1;
        int i4 = outlineSize + 1;
        // Grow the mask by one pixel per step; diagonal neighbours are added only on some steps
        while (i3 < i4) {
            // Drawing from a snapshot makes every shift read the mask as it was before this step,
            // so the mask grows exactly one pixel per step.
            Bitmap copy = createBitmap.copy(Bitmap.Config.ALPHA_8, false);
            canvas.drawBitmap(copy, 0.0f, 1.0f, paint);
            canvas.drawBitmap(copy, 1.0f, 0.0f, paint);
            canvas.drawBitmap(copy, 0.0f, -1.0f, paint);
            canvas.drawBitmap(copy, -1.0f, 0.0f, paint);
            int nextDiagonalIndex = i2;
            // Corners are added only on the step that diagonalStep names for the current index;
            // that step moves the index on by two instead of one.
            if (LayerBitmapUtils.diagonalStep(i2) == i3) {
                canvas.drawBitmap(copy, 1.0f, 1.0f, paint);
                canvas.drawBitmap(copy, 1.0f, -1.0f, paint);
                canvas.drawBitmap(copy, -1.0f, 1.0f, paint);
                canvas.drawBitmap(copy, -1.0f, -1.0f, paint);
                nextDiagonalIndex++;
            }
            nextDiagonalIndex++;
            copy.recycle();
            AppConfig appConfig = AppConfig.INSTANCE;
            // With an interval of 5 and size 10, snapshots go out after steps 5 and 10, each with
            // the index the next step would use.
            if (i3 % AppConfig.getConfig().getFormattedOutlineCacheInterval() == 0) {
                Bitmap copy2 = createBitmap.copy(Bitmap.Config.ALPHA_8, false);
                Intrinsics.checkNotNull(copy2);
                this.$cacheListener.invoke(new CachedOutlineMask(copy2, i3, nextDiagonalIndex));
            }
            i3++;
            i2 = nextDiagonalIndex;
        }
        // The start mask and the grown canvas are both intermediates and are recycled once the
        // tinted result exists; a cached mask was used only through its copy.
        Bitmap outlineBitmap = LayerBitmapUtils.blurAndColor(createBitmap, layerOutline.getBlur(), layerOutline.getColor());
        bitmap.recycle();
        createBitmap.recycle();
        return outlineBitmap;
    }
}
