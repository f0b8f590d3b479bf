/*
 * Extends the base subscription view model with a state flow that starts at InitialState. At
 * construction it also launches a HandleResultCoroutine in viewModelScope. Because the coroutine
 * belongs to that scope, it is cancelled when the view model is cleared.
 */
package melvovan.collection;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import state.InitialState;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

import app.imagesave.ImageUtils;


import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SubscriptionViewModel extends app.base.SubscriptionViewModel {
    /**
     * Collectors receive InitialState until a new value is emitted. The flow is declared without a
     * type argument, so its value type is not fixed here.
     */
    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(InitialState.INSTANCE);

    public SubscriptionViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        // The base constructor finishes before the launch, so the coroutine starts with the
        // inherited state already set up.
        super(imageUtils, subscriptionRepository, context, appPreferences);
        // Starts the result-handling coroutine in this view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HandleResultCoroutine(this));
    }
}
