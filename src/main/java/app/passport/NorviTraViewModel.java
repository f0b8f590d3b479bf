package app.passport;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.base.SubscriptionViewModel;
import app.imagesave.ImageUtils;
import flows.StateFlow;
import flows.StateFlows;
import network.AppPreferences;
import runtime.BuildersKt;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class NorviTraViewModel extends SubscriptionViewModel {

    public final StateFlow uiState;

    public NorviTraViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        // Starts with PRO selected and no plan or template, so the subtitle stays empty until a
        // plan is present.
        this.uiState = StateFlows.MutableStateFlow(new PassportUiState(EditorParams.PRO, null, null));
        // Launched in viewModelScope, so the coroutine is cancelled when the view model is
        // cleared.
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, 0, new AnimeResultTab(subscriptionRepository, this, null), 3);
    }
}
