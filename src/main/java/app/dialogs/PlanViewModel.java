/*
 * Subscription view model for the plan screen that adds nothing to SubscriptionViewModel and only
 * passes its four dependencies on.
 */
package app.dialogs;

import android.content.Context;

import app.base.SubscriptionViewModel;
import app.imagesave.ImageUtils;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class PlanViewModel extends SubscriptionViewModel {
    public PlanViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
    }
}
