/*
 * Coroutine body that asks the activity to bring its layers to the front and ignores the value it
 * is invoked with.
 */
package app.editor.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;






import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity;

public final class ShowLayersSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LayerEditorActivity $activity;

    public ShowLayersSuspend(LayerEditorActivity layerEditorActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = layerEditorActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The argument is dropped rather than stored, since the body needs nothing but the
        // activity; each call builds a fresh instance bound to the same activity.
        return new ShowLayersSuspend(this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ShowLayersSuspend) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result throws here, before the layers are moved.
        ResultKt.throwOnFailure(result);
        int initialIndex = LayerEditorActivity.INITIAL_INDEX;
        this.$activity.bringLayersToFront();
        return Unit.INSTANCE;
    }
}
