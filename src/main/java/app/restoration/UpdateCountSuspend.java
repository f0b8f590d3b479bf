/*
 * Coroutine body that writes each received count into the restoration state; create makes one
 * instance per value.
 */
package app.restoration;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class UpdateCountSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the received count, stored by create.
     */
    public Object L$0;
    public final RestorationViewModel $receiver;

    public UpdateCountSuspend(RestorationViewModel restorationViewModel, Continuation continuation) {
        super(2, continuation);
        this.$receiver = restorationViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        UpdateCountSuspend updateCountSuspend = new UpdateCountSuspend(this.$receiver, continuation);
        updateCountSuspend.L$0 = value;
        return updateCountSuspend;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((UpdateCountSuspend) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RestorationUiModel copy;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The cast allows null, which is written into the state unchanged.
        Integer count = (Integer) this.L$0;
        MutableStateFlow stateFlow = this.$receiver.state;
        Object value;
        do {
            // The current value is read again on each attempt, so a write made by another updater
            // in between is not lost.
            value = stateFlow.getValue();
            copy = RestorationUiModel.copy$default((RestorationUiModel) value, null, null, null, null, false, null, false, false, null, null, null, null, count, 8191);
        } while (!stateFlow.compareAndSet(value, copy));
        return Unit.INSTANCE;
    }
}
