/*
 * View model whose state flow starts with the PRO option selected and no billing plan or template.
 * The constructor then launches an AnimeResultTab coroutine in viewModelScope, passing the
 * subscription repository and this view model, so that work is cancelled when the view model is
 * cleared.
 */
package app.passport;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.base.SubscriptionViewModel;
import app.imagesave.ImageUtils;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import network.AppPreferences;
import kotlinx.coroutines.BuildersKt;
import ixvelio.app.remove.repository.SubscriptionRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class NorviTraViewModel extends SubscriptionViewModel {

    public final MutableStateFlow uiState;

    public NorviTraViewModel(ImageUtils imageUtils, SubscriptionRepository subscriptionRepository, Context context, AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        this.uiState = StateFlowKt.MutableStateFlow(new PassportUiState(EditorParams.PRO, null, null));
        // uiState is assigned before this launch, so it is already set when the coroutine starts.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimeResultTab(subscriptionRepository, this, null));
    }
}
