package app.onboarding2;

import android.content.Context;
import android.os.Bundle;

import app.base.SubscriptionViewModel;

import app.imagesave.ImageUtils;

import ko.c2_2;
import ko.p1_2;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SurveyViewModel extends SubscriptionViewModel {
    public final c2_2 uiState;

    public SurveyViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        // Starts with no service selected and goNext false.
        this.uiState = p1_2.c(new OnboardingUiState(null, false));
        Bundle bundle = new Bundle();
        // Logs ONBOARD_SURVEY_LAUNCH with an empty bundle on every construction, so a recreated
        // view model logs again.
        oe.a_2.a().a.zzy("ONBOARD_SURVEY_LAUNCH", bundle);
    }
}
