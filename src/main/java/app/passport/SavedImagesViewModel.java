/*
 * View model whose state flow starts with the current subscription status, no saved images, no
 * message, no ratio, dpi or size, and "JPEG" as the extension. The constructor then launches
 * SavedImagesLoader in viewModelScope with this view model, so loading starts at construction and
 * is cancelled when the view model is cleared.
 */
package app.passport;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.base.SubscriptionViewModel;
import app.imagesave.ImageUtils;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import network.AppPreferences;
import util.SnapEditPrefs;
import kotlinx.coroutines.BuildersKt;
import ixvelio.app.remove.repository.SubscriptionRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SavedImagesViewModel extends SubscriptionViewModel {

    public final MutableStateFlow uiState;

    public SavedImagesViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        // isSubscriptionValid is read once, when the view model is built. A later change in it
        // shows up only if the state is replaced.
        this.uiState = StateFlowKt.MutableStateFlow(new SavedImagesUiState(SnapEditPrefs.isSubscriptionValid(), null, null, null, null, null, false, null, null, "JPEG", null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavedImagesLoader(this, null));
    }
}
