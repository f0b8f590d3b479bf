/*
 * Runs as a coroutine in Kotlin's suspend-lambda form: it collects RestorationViewModel.counter
 * with collectLatest and hands each value to a fresh UpdateCountSuspend, which is cancelled if a
 * newer value arrives before it finishes. invoke builds a new instance through create, so each
 * launch has its own label. label is the resume point: 0 starts collecting, 1 means collecting has
 * ended, and any other value is a resume without a start.
 */
package app.restoration;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowKt;

/** Follows the saves left today into the screen state while the view model lives. */
public final class InitSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final RestorationViewModel $receiver;

    public InitSuspend(RestorationViewModel restorationViewModel, Continuation continuation) {
        super(2, continuation);
        this.$receiver = restorationViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InitSuspend(this.$receiver, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((InitSuspend) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume after suspension enters case 1.
                this.label = 1;
                if (FlowKt.collectLatest(this.$receiver.counter, new UpdateCountSuspend(this.$receiver, null), this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                // Rethrows the failure the collection resumed with, such as a cancellation.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
