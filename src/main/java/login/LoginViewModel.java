package login;

import androidx.lifecycle.ViewModel;

import bf.d1_2;

import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseAuth;

import core.AppContext;

import app.imagesave.SubscriptionManager;

import dl.o_2;

import hl.f_2;

import ho.l_2;

import app.ui.util.h_2;

import ko.c2_2;
import ko.p1_2;

import util.SnapEditPrefs;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.network.model.UserInfo;

import tasks.TaskCompleteListener;

import uj.k0;
import uj.r1_2;

/**
 * Owns the login screen state. uiStateFlow starts with every flag false and no sent email.
 */
public final class LoginViewModel extends ViewModel {
    public final o_2 emailFlow;
    public final o_2 loginFlow;
    public final SubscriptionManager repository;
    public final c2_2 uiStateFlow;

    public LoginViewModel(final SubscriptionManager repository) {
        this.repository = repository;
        this.uiStateFlow = p1_2.c(new LoginUiState(false, false, false, false, false, null));
        this.emailFlow = com.bumptech.glide.e_2.t0(AuthProviderFactory.emailFlowInitializer);
        this.loginFlow = com.bumptech.glide.e_2.t0(AuthProviderFactory.loginFlowInitializer);
    }

    // Signs out any current Firebase user and marks the login as failed.
    public static final void signOut(final LoginViewModel loginViewModel) {
        loginViewModel.getClass();
        // Every lookup here and below uses the same "sign_in_firebase" name, so all calls act on
        // one FirebaseAuth instance.
        final FirebaseAuth instance = FirebaseAuth.getInstance(h_2.e("sign_in_firebase"));
        r1_2.r(instance, "getInstance(...)");
        if (instance.f != null) {
            final FirebaseAuth instance2 = FirebaseAuth.getInstance(h_2.e("sign_in_firebase"));
            r1_2.r(instance2, "getInstance(...)");
            instance2.b();
        }
        // Retry until the state update is applied atomically.
        c2_2 stateFlow;
        Object value;
        // Mask 56 sets isLoading, isLoginFailed and isLoggedIn to false, true, false and leaves
        // the three email fields as they were.
        do {
            stateFlow = loginViewModel.uiStateFlow;
            value = stateFlow.getValue();
        } while (!stateFlow.i(value, LoginUiState.copy((LoginUiState)value, false, true, false, false, false, null, 56)));
    }

    public static final void onUserSignedIn(final LoginViewModel loginViewModel, final UserInfo userInfo, final String loginSource) {
        loginViewModel.getClass();
        // Only hands userInfo and loginSource to SaveUserCoroutine and does no saving itself.
        k0.W(com.facebook.appevents.k_2.w(loginViewModel), null, 0, new SaveUserCoroutine(loginViewModel, userInfo, loginSource, null), 3);
    }

    /**
     * Throws IllegalArgumentException when the link check fails, so test the link first as
     * handleEmailLink does.
     */
    public static final Object signInWithEmailLink(final String email, final String link, final f_2 continuation) {
        final l_2 cancellable = new l_2(1, d1_2.z(continuation));
        cancellable.t();
        final FirebaseAuth instance = FirebaseAuth.getInstance(h_2.e("sign_in_firebase"));
        r1_2.r(instance, "getInstance(...)");
        if (EmailAuthCredential.E0(link)) {
            instance.a(new EmailAuthCredential(email, null, link, null, false)).addOnCompleteListener(new TaskCompleteListener(cancellable, 3));
            final Object result = cancellable.s();
            final il.a_2 suspended = il.a_2.COROUTINE_SUSPENDED;
            return result;
        }
        throw new IllegalArgumentException("Given link is not a valid email link. Please use FirebaseAuth#isSignInWithEmailLink(String) to determine this before calling this function");
    }

    public final void handleEmailLink(final String link) {
        r1_2.r(FirebaseAuth.getInstance(h_2.e("sign_in_firebase")), "getInstance(...)");
        // Links that fail the check are ignored, so this path never reaches the
        // IllegalArgumentException in signInWithEmailLink.
        if (EmailAuthCredential.E0(link)) {
            final IxveLioApplication application = IxveLioApplication.instance;
            final String stringPref = SnapEditPrefs.getStringPref(AppContext.getContext(), "SIGN_IN_EMAIL");
            String email;
            // A missing saved email becomes an empty string rather than null.
            if (stringPref == null) {
                email = "";
            }
            else {
                email = stringPref;
            }
            k0.W(com.facebook.appevents.k_2.w(this), null, 0, new SignInWithCredentialsCoroutine(this, email, link, null), 3);
        }
    }

    public final void resetState() {
        // Retry until the state update is applied atomically.
        c2_2 stateFlow;
        Object value;
        // Mask 61 keeps every field except isLoginFailed, which is cleared to false.
        do {
            stateFlow = this.uiStateFlow;
            value = stateFlow.getValue();
        } while (!stateFlow.i(value, LoginUiState.copy((LoginUiState)value, false, false, false, false, false, null, 61)));
    }
}
