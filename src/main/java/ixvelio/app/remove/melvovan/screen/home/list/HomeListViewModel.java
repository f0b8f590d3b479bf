/*
 * View model for the home list screen; it declares only a constructor and takes its behaviour from
 * BaseHomeViewModel.
 */
package ixvelio.app.remove.melvovan.screen.home.list;

import android.content.Context;

import home.HomeRepository;

import app.imagesave.ImageUtils;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

import viewmodel.BaseHomeViewModel;

public final class HomeListViewModel extends BaseHomeViewModel {
    /**
     * Passes the repositories, image helper, context and preferences straight to the base class.
     */
    public HomeListViewModel(HomeRepository homeRepository, ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(homeRepository, imageUtils, subscriptionRepository, context, appPreferences);
    }
}
