/*
 * Coroutine body that, when goNext is true, resets goNext to false in the SurveyViewModel's
 * OnboardingUiState flow. It then passes the selected service name, taken from the given Compose
 * State, to onServiceSelected. When goNext is false it finishes with no effect.
 */
package app.onboarding2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ServiceSelectionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean goNext;
    public final Function1 onServiceSelected;
    public final SurveyViewModel viewModel;
    public final State serviceState;

    public ServiceSelectionJob(boolean bl, SurveyViewModel surveyViewModel, Function1 onServiceSelected, State serviceState, Continuation continuation2) {
        super(2, continuation2);
        this.goNext = bl;
        this.viewModel = surveyViewModel;
        this.onServiceSelected = onServiceSelected;
        this.serviceState = serviceState;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        return new ServiceSelectionJob(this.goNext, this.viewModel, this.onServiceSelected, this.serviceState, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ServiceSelectionJob)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        String string2;
        Object object2;
        Object object3 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // This is the goNext value captured when the job was created, not the flow's current
        // value.
        if (this.goNext) {
            SurveyViewModel surveyViewModel = this.viewModel;
            // clears the goNext flag atomically
            do {
                // If another writer changes the value between getValue and compareAndSet, the loop
                // retries on the newer value. Mask 1 keeps selectedService and writes false into
                // goNext.
                if (surveyViewModel.uiState.compareAndSet(object2 = surveyViewModel.uiState.getValue(), OnboardingUiState.copy((OnboardingUiState)object2, null, false, 1))) break;
            } while (true);
            // The service name comes from serviceState, not from the flow just updated; a null
            // name becomes remove_object.
            if ((string2 = ((OnboardingUiState)this.serviceState.getValue()).selectedService) == null) {
                string2 = "remove_object";
            }
            // The callback runs only after the flag has been cleared, and it always receives a
            // non-null name.
            this.onServiceSelected.invoke(string2);
        }
        return Unit.INSTANCE;
    }
}
