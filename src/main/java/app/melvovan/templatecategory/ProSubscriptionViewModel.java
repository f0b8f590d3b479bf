package app.melvovan.templatecategory;

import android.content.Context;

import app.imagesave.ImageUtils;

import bu.HomeRepository;

import network.AppPreferences;

import nu.BaseSubscriptionViewModel;

import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Adds nothing to BaseSubscriptionViewModel. The five dependencies are passed through in the same
 * order.
 */
public final class ProSubscriptionViewModel extends BaseSubscriptionViewModel {
    public ProSubscriptionViewModel(HomeRepository serviceLocator, ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPrefs) {
        super(serviceLocator, imageUtils, subscriptionRepository, context, appPrefs);
    }
}
