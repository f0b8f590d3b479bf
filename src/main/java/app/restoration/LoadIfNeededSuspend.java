package app.restoration;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Restores the picked image when the state holds neither a result nor a call under way (e.g. after a
 * failed call), then, where enabled, asks for the restoration's video.
 */
public final class LoadIfNeededSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final RestorationViewModel $receiver;

    public LoadIfNeededSuspend(RestorationViewModel restorationViewModel, Continuation continuation) {
        super(2, continuation);
        this.$receiver = restorationViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadIfNeededSuspend(this.$receiver, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((LoadIfNeededSuspend) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                RestorationUiModel state = (RestorationUiModel) this.$receiver.state.getValue();
                if (state.outputFilePath == null && state.progressLoading == null) {
                    this.label = 1;
                    if (RestorationRequests.restoreImage(this.$receiver, this.$receiver.api, this) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                }
            case 1:
                if (this.label == 1) {
                    ResultKt.throwOnFailure(result);
                }
                if (!((Boolean) this.$receiver.defaultImage$delegate.getValue())) {
                    break;
                }
                this.label = 2;
                if (RestorationRequests.restoreVideo(this.$receiver, this.$receiver.api, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
