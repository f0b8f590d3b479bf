/*
 * Coroutine body that writes a new save count into the view model's state flow and leaves every
 * other field unchanged. create stores the incoming Integer, which may be null. invokeSuspend then
 * replaces availableSaveCount through a compare-and-set loop, without suspending.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;

public final class UpdateAvailableSaveCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object count;

    public final EditBackgroundViewModel viewModel;

    public UpdateAvailableSaveCountCoroutine(EditBackgroundViewModel editBackgroundViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editBackgroundViewModel;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateAvailableSaveCountCoroutine updateAvailableSaveCountCoroutine = new UpdateAvailableSaveCountCoroutine(this.viewModel, continuation);
        updateAvailableSaveCountCoroutine.count = obj;
        return updateAvailableSaveCountCoroutine;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateAvailableSaveCountCoroutine) create((Integer) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Integer num = (Integer) this.count;
        MutableStateFlow stateFlow = this.viewModel.state;
        // The loop retries until compareAndSet succeeds. If another writer replaced the state
        // between getValue and compareAndSet, the copy is rebuilt from the newer state so that
        // writer's changes are not lost.
        while (true) {
            Object value = stateFlow.getValue();
            EditBackgroundState editBackgroundState = (EditBackgroundState) value;
            EditBackgroundState editBackgroundState2 = editBackgroundState;
            Integer num2 = num;
            // Mask 2047 keeps the first eleven fields from the current state, so the nulls and
            // zeros passed here are ignored and only num2 ends up in the new state.
            if (stateFlow.compareAndSet(value, EditBackgroundState.copy(editBackgroundState2, null, null, 0, null, 0.0f, 0.0f, null, null, false, null, null, num2, 2047))) {
                return Unit.INSTANCE;
            }
            num = num2;
        }
    }
}
