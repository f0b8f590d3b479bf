/*
 * Suspend lambda run with a CoroutineScope receiver. It starts delayedFinishCoroutine for the
 * captured view model and delay as a child of that scope. It does not wait for that coroutine:
 * invokeSuspend launches it and returns Unit at once, so the delay runs after the caller has moved
 * on.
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

public final class LaunchTaskCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver scope stored by create; the launch uses it, so cancelling that scope also cancels
     * the delayed job.
     */
    public Object scope;
    /**
     * Passed unchanged to delayedFinishCoroutine; this class never waits on it itself.
     */
    public final long delayMs;
    public final SubscriptionViewModel viewModel;

    public LaunchTaskCollector(long j, SubscriptionViewModel subscriptionViewModel, Continuation continuation) {
        super(2, continuation);
        this.delayMs = j;
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LaunchTaskCollector launchTaskCollector = new LaunchTaskCollector(this.delayMs, this.viewModel, continuation);
        launchTaskCollector.scope = value;
        return launchTaskCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Every call gets a new instance via create, so the scope belongs to one invocation while
        // delayMs and viewModel are shared by all of them.
        LaunchTaskCollector launchTaskCollector = (LaunchTaskCollector) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        launchTaskCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SubscriptionViewModel viewModel = this.viewModel;
        long delayMs = this.delayMs;
        // EmptyCoroutineContext adds nothing, so the child inherits the scope's dispatcher and
        // job. CoroutineStart.DEFAULT schedules it immediately.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> DelayedFinishCoroutineKt.delayedFinishCoroutine(viewModel, delayMs, cont));
        return Unit.INSTANCE;
    }
}
