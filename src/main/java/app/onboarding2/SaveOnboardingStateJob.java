package app.onboarding2;

import dl.a0_2;

import hl.f_2;

import ho.e0_2;

import jl.i_2;

import appcontext.AppContext;

import ql.n_2;

import sh.m_2;

import util.SnapEditPrefs;

/**
 * Coroutine body that marks onboarding as shown and stores the chosen service.
 */
public final class SaveOnboardingStateJob extends i_2 implements n_2 {
    public final OnboardingViewModel viewModel;

    public SaveOnboardingStateJob(OnboardingViewModel onboardingViewModel, f_2 continuation2) {
        super(2, continuation2);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final f_2 create(Object object, f_2 continuation2) {
        return new SaveOnboardingStateJob(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SaveOnboardingStateJob)this.create((e0_2)object, (f_2)object2)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object object2 = il.a_2.COROUTINE_SUSPENDED;
        m_2.m0(object);
        // This flag is written unconditionally and before the service. Onboarding counts as shown
        // even when no service argument was passed.
        SnapEditPrefs.putBooleanPref(AppContext.getContext(), "IS_ONBOARDING_SHOWN", true);
        String string2 = (String)this.viewModel.savedStateHandle.get("service");
        // A missing "service" argument defaults to "remove_object", the same default
        // OnboardingViewModel uses.
        if (string2 == null) {
            string2 = "remove_object";
        }
        SnapEditPrefs.putStringPref(AppContext.getContext(), "SELECTED_SERVICE", string2);
        return a0_2.a;
    }
}
