package melvovan.collection;

import android.content.Context;

import com.facebook.appevents.k_2;

import state.InitialState;

import flows.StateFlows;
import flows.StateHolder;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

import app.imagesave.ImageUtils;

import base.BaseSubscriptionViewModel;

import runtime.Coroutines;

public final class SubscriptionViewModel extends BaseSubscriptionViewModel {
    /**
     * Field initialisers run after the super constructor but before the launch below, so the
     * coroutine never finds stateFlow null.
     */
    public final StateHolder stateFlow = StateFlows.create(InitialState.INSTANCE);

    public SubscriptionViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        // Starts the result-handling coroutine in this view model's scope
        Coroutines.launch(k_2.w(this), null, 0, new HandleResultCoroutine(this, null), 3);
    }
}
