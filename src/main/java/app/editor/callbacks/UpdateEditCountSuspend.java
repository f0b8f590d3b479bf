/*
 * Coroutine body that receives an edit count and shows it on the activity's main menu; create
 * makes one instance per value.
 */
package app.editor.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;






import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity;

public final class UpdateEditCountSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the received count, stored by create and read as an Integer.
     */
    public Object L$0;
    public final LayerEditorActivity $receiver;

    public UpdateEditCountSuspend(LayerEditorActivity layerEditorActivity, Continuation continuation) {
        super(2, continuation);
        this.$receiver = layerEditorActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        UpdateEditCountSuspend updateEditCountSuspend = new UpdateEditCountSuspend(this.$receiver, continuation);
        updateEditCountSuspend.L$0 = value;
        return updateEditCountSuspend;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((UpdateEditCountSuspend) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The cast allows null, which is passed on to the menu unchanged.
        Integer count = (Integer) this.L$0;
        int initialIndex = LayerEditorActivity.INITIAL_INDEX;
        // Reaches the menu through the activity's binding, so the binding must already exist when
        // this runs.
        this.$receiver.getBinding().menuMain.setEditCount(count);
        return Unit.INSTANCE;
    }
}
