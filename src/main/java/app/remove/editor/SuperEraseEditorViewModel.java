/*
 * View model for the editor screen that keeps the shared resources and a state flow of
 * EditorUiState. The flow starts with no bitmap, no detected objects, an empty suggestion list and
 * every flag false.
 */
package app.remove.editor;

import android.content.Context;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.imagesave.ImageUtils;

import java.util.List;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

import app.base.SubscriptionViewModel;

public final class SuperEraseEditorViewModel extends SubscriptionViewModel {

   public final SuperEraseResources dependencies;
   public final MutableStateFlow<EditorUiState> uiState;


   public SuperEraseEditorViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appSession, SuperEraseResources dependencies) {
      super(imageUtils, subscriptionRepository, context, appSession);
      this.dependencies = dependencies;
      // The empty suggestion list satisfies EditorUiState's non-null check on suggestedObjectIds.
      this.uiState = StateFlowKt.MutableStateFlow(new EditorUiState(null, null, (List) EmptyList.INSTANCE, false, false, false, false));
   }
}
