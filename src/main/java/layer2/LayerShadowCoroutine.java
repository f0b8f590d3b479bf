/*
 * Produces a layer's drop-shadow bitmap. It takes the layer bitmap's alpha mask, blurs it and
 * fills it with the shadow colour at the shadow's intensity. The result is null for the none
 * shadow or a null bitmap.
 */
package layer2;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow;
import androidx.core.graphics.ColorUtils;

public final class LayerShadowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LayerShadow $shadow;
    public final Bitmap $bitmap;

    public LayerShadowCoroutine(Bitmap bitmap, Continuation continuation, LayerShadow layerShadow) {
        super(2, continuation);
        this.$shadow = layerShadow;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LayerShadow layerShadow = this.$shadow;
        return new LayerShadowCoroutine(this.$bitmap, continuation, layerShadow);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LayerShadowCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LayerShadow layerShadow = this.$shadow;
        // The none shadow is recognised by id, so any shadow carrying that id counts as none.
        if (layerShadow.getId().equals(LayerShadow.Companion.getNone().getId())) {
            return null;
        }
        Bitmap bitmap = this.$bitmap;
        if (bitmap == null) {
            return null;
        }
        int blur = layerShadow.getBlur();
        // Replaces the colour's alpha with the 0-255 intensity, so opaque black at intensity 128
        // becomes roughly half-transparent black.
        int d = ColorUtils.setAlphaComponent(layerShadow.getColor(), layerShadow.getIntensity255());
        Bitmap mask = LayerBitmapUtils.alphaMask(bitmap);
        Bitmap shadowBitmap = LayerBitmapUtils.blurAndColor(mask, blur, d);
        // The mask is only an intermediate and is recycled once the blurred result exists; the
        // caller's bitmap is left alone.
        mask.recycle();
        return shadowBitmap;
    }
}
