package app.remove.editor;

import android.content.Context;

import collections.Dispatchers;

import flows.StateFlow;
import flows.StateFlows;

import app.imagesave.ImageUtils;

import java.util.List;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

import app.base.SubscriptionViewModel;

public final class SuperEraseEditorViewModel extends SubscriptionViewModel {

   public final SuperEraseResources dependencies;
   public final StateFlow uiState;


   public SuperEraseEditorViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appSession, SuperEraseResources dependencies) {
      super(imageUtils, subscriptionRepository, context, appSession);
      this.dependencies = dependencies;
      // Starts with no bitmap or detected objects and all flags off; suggestedObjectIds needs a
      // non-null value because EditorUiState rejects null there.
      this.uiState = StateFlows.create(new EditorUiState(null, null, (List) Dispatchers.INSTANCE, false, false, false, false));
   }
}
