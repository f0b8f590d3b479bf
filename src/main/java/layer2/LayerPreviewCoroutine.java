/*
 * Renders a layer's adjusted preview and gives it to a LayerImageView. The adjust list becomes
 * filter adjustments, and a preview is drawn only when some value differs from its default. The
 * preview is the bitmap, optionally passed through the shared GPUImage filter and combined with
 * the unfiltered bitmap, drawn onto a new ARGB canvas at the opacity adjustment's alpha. When a
 * preview is produced the view takes it and lays out again, and the old original bitmap is
 * recycled unless the view still uses it as its source. If every adjustment is at its default, the
 * view is left as it is.
 */
package layer2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import extensions.ClickBinder;

import app.onboarding.UiHelpers;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustmentItem;
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust;
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerImageView;

import util.BitmapUtils;
import timber.log.Timber;

public final class LayerPreviewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final List<LayerAdjust> $adjusts;
    public final LayerImageView $view;
    /**
     * Recycled at the end unless the view still reports it as its source bitmap.
     */
    public final Bitmap $originalBitmap;

    public LayerPreviewCoroutine(Bitmap bitmap, List<LayerAdjust> list, LayerImageView layerImageView, Bitmap bitmap2, Continuation continuation) {
        super(2, continuation);
        this.$bitmap = bitmap;
        this.$adjusts = list;
        this.$view = layerImageView;
        this.$originalBitmap = bitmap2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LayerPreviewCoroutine(this.$bitmap, this.$adjusts, this.$view, this.$originalBitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LayerPreviewCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Bitmap previewBitmap = this.$bitmap;
        Intrinsics.checkNotNullParameter(previewBitmap, "bitmap");
        List<LayerAdjust> list = this.$adjusts;
        Intrinsics.checkNotNullParameter(list, "adjusts");
        ((GPUImage) LayerBitmapUtils.gpuImage.getValue()).deleteImage();
        List<AdjustmentItem> adjustments = ClickBinder.toFilterAdjustments(list);
        boolean changed = false;
        for (AdjustmentItem adjustmentItem : adjustments) {
            // A single adjustment away from its default is enough to render.
            if (adjustmentItem.value != adjustmentItem.defaultValue) {
                changed = true;
                break;
            }
        }
        // Render a new preview only when some adjustment differs from its default
        if (changed) {
            AdjustmentItem opacity = null;
            for (AdjustmentItem adjustmentItem : adjustments) {
                if (Intrinsics.areEqual(adjustmentItem.key, "opacity")) {
                    opacity = adjustmentItem;
                    break;
                }
            }
            // Opacity is treated as a percentage scaled to 0-255, so 50 gives about 127 after
            // intValue; with no opacity adjustment the paint alpha is 1.
            Number alpha = opacity != null ? (Number) Float.valueOf(opacity.value * 255 / 100) : Integer.valueOf(1);
            Bitmap bitmap = Bitmap.createBitmap(previewBitmap.getWidth(), previewBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(1);
            paint.setAlpha(alpha.intValue());
            Bitmap source = previewBitmap;
            // Cleared so that an exception, or a null combine result, leaves no preview and the
            // view keeps its bitmap.
            previewBitmap = null;
            try {
                boolean recycleSource = false;
                // A null filter skips the GPU step, and the bitmap is drawn as is.
                GPUImageFilter filter = ClickBinder.toFilter(adjustments);
                if (filter != null) {
                    ((GPUImage) LayerBitmapUtils.gpuImage.getValue()).setFilter(filter);
                    Bitmap filtered = ((GPUImage) LayerBitmapUtils.gpuImage.getValue()).getBitmapWithFilterApplied(source);
                    Intrinsics.checkNotNullExpressionValue(filtered, "getBitmapWithFilterApplied(...)");
                    // The combined bitmap replaces source and is marked for recycling after
                    // drawing; the caller's bitmap is never recycled here.
                    source = BitmapUtils.combine(filtered, source, null);
                    recycleSource = true;
                }
                if (source != null) {
                    canvas.drawBitmap(source, 0.0f, 0.0f, paint);
                    if (recycleSource) {
                        source.recycle();
                    }
                    // The canvas result becomes the preview only after a successful draw.
                    previewBitmap = bitmap;
                }
            } catch (Exception e) {
                // Failures are only logged, so previewBitmap stays null and nothing below runs.
                Timber.e(e);
            }
        }
        if (previewBitmap != null) {
            LayerImageView layerImageView = this.$view;
            Bitmap bitmap2 = this.$originalBitmap;
            layerImageView.setBitmap(previewBitmap);
            layerImageView.requestLayout();
            // Recycles the old original only when the view no longer references it as its source.
            if (!Intrinsics.areEqual(bitmap2, layerImageView.getSourceBitmap())) {
                UiHelpers.recycleBitmap(bitmap2);
            }
        }
        return Unit.INSTANCE;
    }
}
