package app.onboarding2;

import dl.a0_2;

import hl.f_2;

import ho.e0_2;

import jl.i_2;

import app.core.lifecycle.m3_2;

import ql.k_2;
import ql.n_2;

import sh.m_2;

/**
 * Coroutine body. When goNext is set, it clears the flag in the survey state and passes the
 * selected service to onServiceSelected.
 */
public final class ServiceSelectionJob extends i_2 implements n_2 {
    public final boolean goNext;
    public final k_2 onServiceSelected;
    public final SurveyViewModel viewModel;
    public final m3_2 serviceState;

    public ServiceSelectionJob(boolean bl, SurveyViewModel surveyViewModel, k_2 onServiceSelected, m3_2 serviceState, f_2 continuation2) {
        super(2, continuation2);
        this.goNext = bl;
        this.viewModel = surveyViewModel;
        this.onServiceSelected = onServiceSelected;
        this.serviceState = serviceState;
    }

    @Override
    public final f_2 create(Object object, f_2 continuation2) {
        return new ServiceSelectionJob(this.goNext, this.viewModel, this.onServiceSelected, this.serviceState, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ServiceSelectionJob)this.create((e0_2)object, (f_2)object2)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        String string2;
        Object object2;
        Object object3 = il.a_2.COROUTINE_SUSPENDED;
        m_2.m0(object);
        if (this.goNext) {
            SurveyViewModel surveyViewModel = this.viewModel;
            // clears the goNext flag atomically
            do {
                // Mask 1 keeps the current selectedService and ignores the null argument. Bit 2 is
                // clear, so goNext takes the given false. The loop retries if another update lands
                // between read and write.
                if (surveyViewModel.uiState.i(object2 = surveyViewModel.uiState.getValue(), OnboardingUiState.copy((OnboardingUiState)object2, null, false, 1))) break;
            } while (true);
            // The service is read from serviceState, not from viewModel.uiState. A null selection
            // falls back to "remove_object".
            if ((string2 = ((OnboardingUiState)this.serviceState.getValue()).selectedService) == null) {
                string2 = "remove_object";
            }
            // The state flag is already cleared when the callback runs.
            this.onServiceSelected.invoke(string2);
        }
        return a0_2.a;
    }
}
