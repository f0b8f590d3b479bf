package app.restoration;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Restores the picked image on the screen's start and on retry. */
public final class LoadInitialSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final RestorationViewModel $receiver;

    public LoadInitialSuspend(RestorationViewModel restorationViewModel, Continuation continuation) {
        super(2, continuation);
        this.$receiver = restorationViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadInitialSuspend(this.$receiver, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((LoadInitialSuspend) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (RestorationRequests.restoreImage(this.$receiver, this.$receiver.api, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
