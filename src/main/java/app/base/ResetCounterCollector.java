/*
 * Reacts to each emitted Boolean: when it is true, the view model's banner state is replaced with
 * a counter built from a fixed constant, and when it is false nothing changes. The runtime makes a
 * fresh instance per emission through create and then runs its body once.
 */
package app.base;

import app.editor.state.AvailableSavingCounter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetCounterCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final SubscriptionViewModel viewModel;

    public ResetCounterCollector(SubscriptionViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResetCounterCollector collector = new ResetCounterCollector(this.viewModel, completion);
        // Unboxing here throws if the emitted value is null or not a Boolean.
        collector.enabled = ((Boolean) value).booleanValue();
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ResetCounterCollector) create((Boolean) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object newValue;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (this.enabled) {
            MutableStateFlow stateFlow = this.viewModel.bannerState;
            Object value;
            // The replacement does not depend on the value read, but compareAndSet still needs
            // that value to detect a concurrent write and retry.
            do {
                value = stateFlow.getValue();
                AvailableSavingCounter current = (AvailableSavingCounter) value;
                newValue = new AvailableSavingCounter(512);
            } while (!stateFlow.compareAndSet(value, newValue));
        }
        return Unit.INSTANCE;
    }
}
