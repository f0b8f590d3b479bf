/*
 * Suspend lambda run with a CoroutineScope receiver. It launches errorFlowCollectCoroutine for the
 * captured BaseToolActivity as a child of that scope and returns without waiting for it. The field
 * named viewModel holds that activity.
 */
package app.base;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class StartJobCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the receiver; the collecting coroutine lives in this scope and is
     * cancelled along with it.
     */
    public Object scope;
    public final BaseToolActivity viewModel;

    public StartJobCollector(BaseToolActivity baseToolActivity, Continuation continuation) {
        super(2, continuation);
        this.viewModel = baseToolActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StartJobCollector startJobCollector = new StartJobCollector(this.viewModel, continuation);
        startJobCollector.scope = value;
        return startJobCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // invoke builds a fresh instance per call and runs its body immediately; the body never
        // suspends and always yields Unit.
        StartJobCollector startJobCollector = (StartJobCollector) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        startJobCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The lambda ignores its own scope argument and uses the captured activity, so errors are
        // reported to the screen that started the collection.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> ErrorFlowCollectCoroutineKt.errorFlowCollectCoroutine(this.viewModel, cont));
        return Unit.INSTANCE;
    }
}
