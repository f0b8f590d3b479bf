package app.restoration;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Saves the restored video to the gallery, then runs the callback (a share) if one is given. */
public final class SaveVideoSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final RestorationViewModel $receiver;
    public final Function0 $onSaved;
    public final boolean $showPopup;

    public SaveVideoSuspend(RestorationViewModel restorationViewModel, Function0 onSaved, boolean showPopup, Continuation continuation) {
        super(2, continuation);
        this.$receiver = restorationViewModel;
        this.$onSaved = onSaved;
        this.$showPopup = showPopup;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveVideoSuspend(this.$receiver, this.$onSaved, this.$showPopup, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SaveVideoSuspend) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (RestorationRequests.saveVideo(this.$receiver, this.$onSaved, this.$showPopup, this) == coroutineSingletons) {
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
