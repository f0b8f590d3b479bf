/*
 * View model for the result screen that holds the shared resources and a state flow of
 * ResultUiState, starting with no images and the saved flag off.
 */
package app.remove.editor;

import android.content.Context;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.imagesave.ImageUtils;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

import app.base.SubscriptionViewModel;

public final class SuperEraseResultViewModel extends SubscriptionViewModel {

   public final SuperEraseResources dependencies;
   /**
    * The flow is untyped, so its readers, such as the save and render coroutines, cast each value
    * to ResultUiState.
    */
   public final MutableStateFlow uiState;


   public SuperEraseResultViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appSession, SuperEraseResources dependencies) {
      super(imageUtils, subscriptionRepository, context, appSession);
      this.dependencies = dependencies;
      this.uiState = StateFlowKt.MutableStateFlow(new ResultUiState(null, null, false));
   }
}
