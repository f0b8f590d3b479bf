/*
 * Coroutine body launched by OnboardingViewModel that writes two preferences through SnapEditPrefs
 * using the application context. It first sets IS_ONBOARDING_SHOWN to true, then sets
 * SELECTED_SERVICE to the service name from the view model's saved-state handle. It has no
 * suspension points.
 */
package app.onboarding2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import core.AppContext;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import util.SnapEditPrefs;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SaveOnboardingStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingViewModel viewModel;

    public SaveOnboardingStateJob(OnboardingViewModel onboardingViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        return new SaveOnboardingStateJob(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SaveOnboardingStateJob)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object object2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // The shown flag is written before the service name, and it is written whatever the
        // service turns out to be.
        SnapEditPrefs.putBooleanPref(AppContext.getContext(), "IS_ONBOARDING_SHOWN", true);
        // Reads the handle when the job runs rather than when it is built; a missing key falls
        // back to remove_object, the same default the view model uses.
        String string2 = (String)this.viewModel.savedStateHandle.get("service");
        if (string2 == null) {
            string2 = "remove_object";
        }
        SnapEditPrefs.putStringPref(AppContext.getContext(), "SELECTED_SERVICE", string2);
        return Unit.INSTANCE;
    }
}
