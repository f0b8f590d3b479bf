/*
 * View model adding no behavior of its own: its only constructor passes the home repository, image
 * utilities, subscription repository, context and preferences unchanged to BaseHomeViewModel.
 */
package app.melvovan.templatecategory;

import android.content.Context;

import app.imagesave.ImageUtils;

import home.HomeRepository;

import network.AppPreferences;

import viewmodel.BaseHomeViewModel;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class ProSubscriptionViewModel extends BaseHomeViewModel {
    public ProSubscriptionViewModel(HomeRepository serviceLocator, ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPrefs) {
        super(serviceLocator, imageUtils, subscriptionRepository, context, appPrefs);
    }
}
