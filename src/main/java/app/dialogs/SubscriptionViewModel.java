/*
 * Subscription view model for the dialogs package that adds nothing of its own. It passes the
 * image utilities, subscription repository, context and preferences straight to the constructor of
 * app.base.SubscriptionViewModel.
 */
package app.dialogs;

import android.content.Context;

import app.imagesave.ImageUtils;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SubscriptionViewModel extends app.base.SubscriptionViewModel {

    public SubscriptionViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
    }
}
