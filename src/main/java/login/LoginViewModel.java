/*
 * Keeps the login screen's state in one MutableStateFlow of LoginUiState and drives Firebase
 * sign-in against the FirebaseApp named sign_in_firebase. State changes go through compareAndSet
 * retry loops that rebuild the snapshot with LoginUiState.copy, so concurrent writers cannot lose
 * an update. Saving a signed-in user and email-link sign-in are launched in the view model's
 * coroutine scope, while signInWithEmailLink turns a Firebase task into a suspending call.
 */
package login;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.facebook.CallbackManager;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;

import core.AppContext;

import app.imagesave.SubscriptionManager;

import kotlin.Lazy;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuationImpl;

import com.google.firebase.FirebaseApp;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import util.SnapEditPrefs;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.network.model.UserInfo;

import tasks.TaskCompleteListener;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoginViewModel extends ViewModel {
    /**
     * Built on first getValue from AuthProviderFactory.FacebookCallbackManager.INSTANCE;
     * getCallbackManager reads it and casts the result to CallbackManager.
     */
    public final Lazy emailFlow;
    public final Lazy loginFlow;
    public final SubscriptionManager repository;
    public final MutableStateFlow<LoginUiState> uiStateFlow;

    public LoginViewModel(final SubscriptionManager repository) {
        this.repository = repository;
        // Starts with every flag false and no sent email.
        this.uiStateFlow = StateFlowKt.MutableStateFlow(new LoginUiState(false, false, false, false, false, null));
        this.emailFlow = LazyKt.lazy(AuthProviderFactory.FacebookCallbackManager.INSTANCE);
        this.loginFlow = LazyKt.lazy(AuthProviderFactory.AppleProvider.INSTANCE);
    }

    // Signs out any current Firebase user and marks the login as failed.
    public static final void signOut(final LoginViewModel loginViewModel) {
        loginViewModel.getClass();
        // FirebaseApp.getInstance throws IllegalStateException when no app with this name has been
        // initialized, so that app must exist before any call here.
        final FirebaseAuth instance = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"));
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        // Sign-out is skipped when no user is signed in, but the state update below runs either
        // way.
        if (instance.getCurrentUser() != null) {
            final FirebaseAuth instance2 = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"));
            Intrinsics.checkNotNullExpressionValue(instance2, "getInstance(...)");
            instance2.signOut();
        }
        // Retry until the state update is applied atomically.
        MutableStateFlow stateFlow;
        Object value;
        do {
            // Mask 56 keeps sendingEmail, isEmailSent and sentEmail; the new snapshot has
            // isLoginFailed true and isLoading and isLoggedIn false.
            stateFlow = loginViewModel.uiStateFlow;
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, LoginUiState.copy((LoginUiState)value, false, true, false, false, false, null, 56)));
    }

    /**
     * Returns at once; saveUser runs in viewModelScope, so it is cancelled if the view model is
     * cleared first.
     */
    public static final void onUserSignedIn(final LoginViewModel loginViewModel, final UserInfo userInfo, final String loginSource) {
        loginViewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveUserCoroutineKt.saveUser(loginViewModel, userInfo, loginSource, continuation));
    }

    public static final Object signInWithEmailLink(final String email, final String link, final Continuation continuation) {
        // Wraps the caller's intercepted continuation so the completion listener on the Firebase
        // task can resume it with the task's outcome; cancellability must be set up before the
        // result is read.
        final CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        final FirebaseAuth instance = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"));
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        // A non-link string fails fast with IllegalArgumentException before any sign-in starts.
        if (instance.isSignInWithEmailLink(link)) {
            instance.signInWithCredential(EmailAuthProvider.getCredentialWithLink(email, link)).addOnCompleteListener(new TaskCompleteListener(cancellable, 3));
            // Returns COROUTINE_SUSPENDED while the task is still running, which suspends the
            // caller until the listener resumes it; if it was already resumed, the result comes
            // back directly.
            final Object result = cancellable.getResult();
            final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        }
        throw new IllegalArgumentException("Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function");
    }

    public final void handleEmailLink(final String link) {
        Intrinsics.checkNotNullExpressionValue(FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")), "getInstance(...)");
        // A string that is not a sign-in link is ignored without any state change.
        if (FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).isSignInWithEmailLink(link)) {
            final IxveLioApplication application = IxveLioApplication.instance;
            // The address comes from the SIGN_IN_EMAIL preference; a missing value becomes an
            // empty string rather than stopping the sign-in.
            final String stringPref = SnapEditPrefs.getStringPref(AppContext.getContext(), "SIGN_IN_EMAIL");
            String email;
            if (stringPref == null) {
                email = "";
            }
            else {
                email = stringPref;
            }
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SignInWithCredentialsCoroutineKt.signInWithCredentials(this, email, link, continuation));
        }
    }

    public final void resetState() {
        // Retry until the state update is applied atomically.
        MutableStateFlow stateFlow;
        Object value;
        // Mask 61 keeps every field except isLoginFailed (bit 0x2), so a reset only clears the
        // failure flag.
        do {
            stateFlow = this.uiStateFlow;
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, LoginUiState.copy((LoginUiState)value, false, false, false, false, false, null, 61)));
    }

    // The Facebook callback registry, built once by AuthProviderFactory.FacebookCallbackManager.
    public final CallbackManager getCallbackManager() {
        return (CallbackManager) this.emailFlow.getValue();
    }
}
