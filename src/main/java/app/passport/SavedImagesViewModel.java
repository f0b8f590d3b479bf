package app.passport;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.base.SubscriptionViewModel;
import app.imagesave.ImageUtils;
import flows.StateFlow;
import flows.StateFlows;
import network.AppPreferences;
import prefs.UserPrefs;
import runtime.BuildersKt;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SavedImagesViewModel extends SubscriptionViewModel {

    public final StateFlow uiState;

    public SavedImagesViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        // The pro flag is read once, at construction. The extension starts as "JPEG", the other
        // fields start null and no saved message is shown.
        this.uiState = StateFlows.MutableStateFlow(new SavedImagesUiState(UserPrefs.isSubscriptionValid(), null, null, null, null, null, false, null, null, "JPEG", null));
        // Tied to viewModelScope, so the loader is cancelled when the view model is cleared.
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, 0, new SavedImagesLoader(this, null), 3);
    }
}
