/*
 * Routes the three outcomes of a Facebook login to LoginViewModel: success turns the access token
 * into a Firebase credential and launches startLogin in the view model's scope, cancel resets the
 * state, and error signs out and marks the login failed.
 */
package login;

import android.app.Activity;

import androidx.lifecycle.ViewModelKt;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ViewModelContext implements FacebookCallback<LoginResult> {
    public final Activity activity;
    public final LoginViewModel viewModel;

    public ViewModelContext(final LoginViewModel viewModel, final Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    // Facebook's access token signs in as Google's ID token does (LoginActivity.onActivityResult).
    @Override
    public void onSuccess(final LoginResult result) {
        final AuthCredential credential = FacebookAuthProvider.getCredential(result.getAccessToken().getToken());
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoginActionsKt.startLogin(viewModel, activity, credential, continuation));
    }

    @Override
    public void onCancel() {
        // Only isLoginFailed changes, to false; the other fields keep their values.
        viewModel.resetState();
    }

    @Override
    public void onError(final FacebookException error) {
        // Also signs out any Firebase user first, then sets isLoginFailed with isLoading and
        // isLoggedIn false.
        LoginViewModel.signOut(viewModel);
    }
}
