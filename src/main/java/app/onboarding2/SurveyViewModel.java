/*
 * View model whose state starts as an OnboardingUiState with no selected service and goNext false.
 * Each time an instance is constructed it logs an ONBOARD_SURVEY_LAUNCH Firebase Analytics event
 * with an empty bundle.
 */
package app.onboarding2;

import android.content.Context;
import android.os.Bundle;

import app.base.SubscriptionViewModel;

import app.imagesave.ImageUtils;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;

public final class SurveyViewModel extends SubscriptionViewModel {
    /**
     * Holds an OnboardingUiState; ServiceSelectionJob clears its goNext through compareAndSet.
     */
    public final MutableStateFlow uiState;

    public SurveyViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        this.uiState = StateFlowKt.MutableStateFlow(new OnboardingUiState(null, false));
        Bundle bundle = new Bundle();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ONBOARD_SURVEY_LAUNCH", bundle);
    }
}
