package app.setting.ui;

import android.content.Context;

import app.base.SubscriptionViewModel;
import app.imagesave.ImageUtils;

import ko.c2_2;
import ko.p1_2;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SettingViewModel extends SubscriptionViewModel {
    public final c2_2 uiState;

    public SettingViewModel(final ImageUtils imageUtils, final SubscriptionRepository subscriptionRepository, final Context context, final AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        // The state starts logged out with no name until something replaces it.
        this.uiState = p1_2.c(new UiState(false, null));
        // This runs after uiState is assigned, so uiState is already non-null when refresh starts.
        this.refresh();
    }
}
