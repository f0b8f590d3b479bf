/*
 * Publishes whether a user is signed in to the "sign_in_firebase" FirebaseApp, and under which
 * email, as a UiState in uiState. The constructor first seeds a signed-out state, then registers
 * an auth listener that replaces it on each auth change. onCleared removes that listener again.
 */
package app.setting.ui;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.base.SubscriptionViewModel;
import app.imagesave.ImageUtils;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import network.AppPreferences;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SettingViewModel extends SubscriptionViewModel {
    public final MutableStateFlow uiState;

    public SettingViewModel(final ImageUtils imageUtils, final SubscriptionRepository subscriptionRepository, final Context context, final AppPreferences appPreferences) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        this.uiState = StateFlowKt.MutableStateFlow(new UiState(false, null));
        this.refresh();
    }

    /**
     * Kept in a field so onCleared can remove the same instance that was added. Field initializers
     * run before the constructor body, so refresh never registers null.
     */
    private final FirebaseAuth.AuthStateListener authStateListener = this::onAuthStateChanged;

    private void onAuthStateChanged(final FirebaseAuth auth) {
        FirebaseUser user = auth.getCurrentUser();
        // The email can be null for a signed-in user, which produces UiState(true, null).
        this.uiState.setValue(new UiState(user != null, user != null ? user.getEmail() : null));
    }

    /** Now, and on each sign-in and sign-out. */
    public final void refresh() {
        FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).addAuthStateListener(authStateListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Without this removal, the Firebase instance would keep a reference to the cleared view
        // model and go on updating its state.
        FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).removeAuthStateListener(authStateListener);
    }
}
