/*
 * Suspend lambda that writes an Integer into the availableSaveCount field of the view model's
 * uiState13 and keeps every other field as it was. invoke builds a fresh instance that holds the
 * argument through create, then runs the body at once, because the body never suspends.
 */
package ixvelio.app.remove.screen.skywizard;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SkyWizardAverageColorUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SkyWizardViewModel viewModel;
    public Object input;

    public SkyWizardAverageColorUpdater(SkyWizardViewModel skyWizardViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = skyWizardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SkyWizardAverageColorUpdater skyWizardAverageColorUpdater = new SkyWizardAverageColorUpdater(this.viewModel, continuation);
        skyWizardAverageColorUpdater.input = obj;
        return skyWizardAverageColorUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast means the first argument must be an Integer or null; any other type throws
        // ClassCastException before the state is touched.
        SkyWizardAverageColorUpdater skyWizardAverageColorUpdater = (SkyWizardAverageColorUpdater) create((Integer) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        skyWizardAverageColorUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Integer num = (Integer) this.input;
        MutableStateFlow uiState = this.viewModel.uiState13;
        // Store the available save count, retrying if the state changed concurrently.
        while (true) {
            Object value = uiState.getValue();
            // Mask 12287 is 8192 + 4095, so bits 0 to 11 and bit 13 keep the current values and
            // only bit 12 (4096) takes num. A null num therefore clears the count. compareAndSet
            // fails if another writer replaced the value after getValue, and the loop then copies
            // the newer value.
            if (uiState.compareAndSet(value, SkyWizardUiModel.copy((SkyWizardUiModel) value, null, null, null, 0, null, 0.0f, 0.0f, null, null, null, false, false, num, null, 12287))) {
                return Unit.INSTANCE;
            }
        }
    }
}
