/*
 * Redraws the editor's displayed bitmap as a coroutine. It either republishes the untouched source
 * or draws the overlay over a copy of it at the chosen opacity, and then writes the result into
 * the view model's bitmap state. Every input (enabled flag, overlay, alpha, source) is read from
 * the shared PassportEditorViewModel when the body runs, not when it is launched. The body never
 * suspends: invoke builds a fresh instance and runs invokeSuspend to the end. Each publish retries
 * compare-and-set until no other writer has intervened.
 */
package app.calterix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;









public final class ApplyFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PassportEditorViewModel viewModel;

    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives.
     */
    public ApplyFilterCoroutine(PassportEditorViewModel passportEditorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = passportEditorViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Gives each launch its own instance bound to the same view model.
        return new ApplyFilterCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ApplyFilterCoroutine applyFilterCoroutine = (ApplyFilterCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is ignored. It always ends by returning Unit because no step
        // suspends.
        applyFilterCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of starting normally.
        ResultKt.throwOnFailure(result);
        PassportEditorViewModel passportEditorViewModel = this.viewModel;
        boolean overlayEnabled = passportEditorViewModel.overlayEnabled;
        MutableStateFlow stateFlow = passportEditorViewModel.bitmapState;
        Bitmap overlayBitmap;
        // The overlay is used only when it is enabled and already loaded. Otherwise the source is
        // shown unchanged.
        if (!overlayEnabled || (overlayBitmap = passportEditorViewModel.overlayBitmap) == null) {
            // Publish the unfiltered bitmap
            while (true) {
                // The loop re-reads the value and retries when another writer changes the flow
                // between the read and compareAndSet.
                Object value = stateFlow.getValue();
                Bitmap previous = (Bitmap) value;
                Bitmap noFilterBitmap = passportEditorViewModel.noFilterBitmap;
                // The source bitmap works like a lateinit property, so rendering before it is set
                // throws UninitializedPropertyAccessException.
                if (noFilterBitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noFilterBitmap");
                    throw null;
                }
                if (stateFlow.compareAndSet(value, noFilterBitmap)) {
                    break;
                }
            }
        } else {
            Bitmap noFilterBitmap = passportEditorViewModel.noFilterBitmap;
            if (noFilterBitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noFilterBitmap");
                throw null;
            }
            // A fresh ARGB_8888 bitmap the same size as the source, so the shared source bitmap is
            // never drawn on.
            Bitmap createBitmap = Bitmap.createBitmap(noFilterBitmap.getWidth(), noFilterBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
            // Flag 1 is ANTI_ALIAS_FLAG, which smooths the scaled overlay edges.
            Paint paint = new Paint(1);
            Canvas canvas = new Canvas(createBitmap);
            // The source is drawn while the paint is still fully opaque, before its alpha changes.
            canvas.drawBitmap(noFilterBitmap, 0.0f, 0.0f, paint);
            Rect rect = new Rect(0, 0, noFilterBitmap.getWidth(), noFilterBitmap.getHeight());
            // Blend the overlay over the original at filterAlpha percent opacity
            paint.setAlpha((passportEditorViewModel.filterAlpha * 255) / 100);
            // The alpha uses integer division: filterAlpha 50 gives 12750/100 = 127, and 100 gives
            // 255. A null source rect with rect as the target stretches the whole overlay to the
            // source's bounds, whatever size the overlay is.
            canvas.drawBitmap(overlayBitmap, null, rect, paint);
            while (true) {
                Object value = stateFlow.getValue();
                Bitmap previous = (Bitmap) value;
                // Publishes the new composite, so collectors of bitmapFlow see it.
                if (stateFlow.compareAndSet(value, createBitmap)) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
