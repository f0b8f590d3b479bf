/*
 * Coroutine body that writes a received boolean into the view model's state as the pro flag.
 * invoke builds a fresh instance through create, which captures the boolean argument, and then
 * runs invokeSuspend, which updates the state and finishes without suspending.
 */
package enhance.anime.result;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class EnhanceStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;

    public final EnhanceAnimeViewModel viewModel;

    public EnhanceStateCollector(EnhanceAnimeViewModel enhanceAnimeViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = enhanceAnimeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        EnhanceStateCollector modelCollector = new EnhanceStateCollector(
                this.viewModel, continuation2);
        // The first argument must be a non-null Boolean; unboxing null here throws
        // NullPointerException.
        modelCollector.enabled = (Boolean) obj;
        return modelCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean enabled = (Boolean) obj;
        Continuation cont = (Continuation) obj2;
        return ((EnhanceStateCollector) create(enabled, cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        boolean z = this.enabled;
        MutableStateFlow stateFlow = this.viewModel.state;

        // Retry until the pro flag is written without a concurrent change in between.
        while (true) {
            Object value = stateFlow.getValue();
            // Mask 31 is binary 011111, which keeps the first five fields. Bit 32 is clear, so
            // isProUser is replaced by enabled. For example, with enabled true, a state whose
            // isProUser is false becomes the same state with isProUser true.
            UiState copy = UiState.copy((UiState) value, null, null, false, 0, false, z, 31);

            if (stateFlow.compareAndSet(value, copy)) {

                return Unit.INSTANCE;
            }
        }
    }
}
