/*
 * Runs a sign-in screen that closes at once if the "sign_in_firebase" Firebase app already has a
 * current user, and otherwise shows LoginScreen and watches the view model's uiStateFlow. Sign-in
 * input arrives three ways: a Google sign-in result turned into a credential for startLogin, an
 * email link in the launching or a new intent, and a dynamic link resolved on each start. When the
 * state reports isLoggedIn, navigateNext opens the splash screen or just finishes.
 */
package ixvelio.app.remove.screen.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import login.LoginViewModel
import login.copy
import login.startLogin
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.splash.SplashScreenActivity

class LoginActivity: ComponentActivity() {

    companion object {
        private const val RC_SIGN_IN = 1
    }

    val viewModel: LoginViewModel by viewModel()

    /**
     * When the ads manager counts at most one activity, the splash screen is started before
     * finishing so the app is still left with a screen; with more activities, finishing alone is
     * enough.
     */
    fun navigateNext() {
        val openAdsManager = IxveLioApplication.instance.openAdsManager
        if (openAdsManager.activityCount <= 1) {
            startActivity(Intent(this, SplashScreenActivity::class.java))
            finish()
        } else {
            finish()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode) {
            RC_SIGN_IN -> {
                // Yields the account's idToken, an empty string if the account has none, or null
                // if getResult throws ApiException; the check below treats empty and null alike as
                // failure.
                val token = try {
                    val account = GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(ApiException::class.java)
                    account.idToken ?: ""
                }catch (e: ApiException) {
                    null
                }
                // Failure clears isLoading and isLoggedIn and sets isLoginFailed, so the screen
                // leaves its loading state.
                if (token.isNullOrEmpty()) {
                    viewModel.uiStateFlow.update { state ->
                        state.copy(isLoading = false, isLoginFailed = true, isLoggedIn = false)
                    }
                } else {
                    val credential = GoogleAuthProvider.getCredential(token, null)
                    // Launched in the view model's scope, the login keeps running if this activity
                    // is recreated.
                    viewModel.viewModelScope.launch {
                        viewModel.startLogin(this@LoginActivity, credential)
                    }
                }
            }
        }
        // Every result, whatever its request code, is also handed to callbackManager, after the
        // Google sign-in branch.
        viewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInstance on the named app throws if no FirebaseApp called "sign_in_firebase" has been
        // initialized.
        val loginClient = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
        if (loginClient.currentUser != null) {
            finish()
            return
        }
        setContent { LoginScreen(activity = this) }
        // Collection runs only while the activity is at least STARTED, and each state with
        // isLoggedIn calls navigateNext.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect { state ->
                    if (state.isLoggedIn) {
                        navigateNext()
                    }
                }
            }
        }
        val uri = intent.data
        if (uri != null) {
            viewModel.handleEmailLink(uri.toString())
        }
    }

    /**
     * onNewIntent does not call setIntent, so the dynamic link lookup in onStart still reads the
     * original launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val uri = intent?.data
        if (uri != null) {
            // The same already-signed-in check as onCreate, but only reached when the new intent
            // carries data.
            if (FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser != null) {
                finish()
                return
            }
            viewModel.handleEmailLink(uri.toString())
        }
    }

    /**
     * Runs on every start; a missing link is ignored, and so is any failure.
     */
    override fun onStart() {
        super.onStart()
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingLinkData ->
                pendingLinkData?.link?.let { viewModel.handleEmailLink(it.toString()) }
            }
            .addOnFailureListener(this) { }
    }
}
