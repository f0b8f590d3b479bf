/*
 * Collects the repository's purchases flow for SavedImagesViewModel. The emitted value is not
 * read: each emission only triggers a fresh read of SnapEditPrefs.isSubscriptionValid(). That flag
 * replaces the first field of SavedImagesUiState by compare-and-set, and every other field is
 * copied from the state read in the same attempt, so a concurrent change to the saved images or
 * save settings survives the retry.
 */
package app.passport;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import util.SnapEditPrefs;

/**
 * SavedImagesViewModel's job: each time the purchases change, the state takes the pro flag again (a
 * purchase made here lifts the free limits at once).
 */
public final class SavedImagesLoader implements Function2<Object, Object, Object> {

    public final SavedImagesViewModel viewModel;

    public SavedImagesLoader(SavedImagesViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FlowCollector collector = (purchases, emitContinuation) -> {
            MutableStateFlow stateFlow = this.viewModel.uiState;
            boolean isProUser = SnapEditPrefs.isSubscriptionValid();
            Object value;
            SavedImagesUiState state;
            do {
                value = stateFlow.getValue();
                state = (SavedImagesUiState) value;
            } while (!stateFlow.compareAndSet(value, new SavedImagesUiState(isProUser, state.savedImageVariant1, state.savedImageVariant2,
                    state.savedImageVariant3, state.savedImageVariant4, state.savedImagePrintTemplate, state.showSavedMessage, state.ratio,
                    state.dpi, state.extension, state.size)));
            return Unit.INSTANCE;
        };
        return this.viewModel.getSubscriptionRepository().getPurchases().collect(collector, (Continuation) continuation);
    }
}
