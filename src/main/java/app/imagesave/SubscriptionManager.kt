package app.imagesave

import android.app.Activity
import util.SnapEditPrefs
import core.AppContext
import app.onboarding.UiHelpers
import session.UserSession
import app.util.orFalse
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import network.AppPreferences
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.UserInfo

/**
 * Account and subscription calls, with expiry checked against expiryClock.
 */
class SubscriptionManager(
    private val apiService: AppPreferences,
    private val expiryClock: UserSession
) {

    // Fetches the payment update URL for a specific user session
    suspend fun fetchUpdatePaymentUrl(jwtToken: String): String? {
        // Any error result becomes null.
        val result = UiHelpers.runOnIoDispatcher {
            apiService.getUpdatePaymentUrl(jwtToken)
        }

        return when (result) {
            is CustomResult.Success -> {
                result.data.updateUrl
            }
            is CustomResult.Error -> {
                null
            }
        }
    }

    // Fetches the full user profile/account information
    suspend fun fetchUserInfo(jwtToken: String): UserInfo? {
        val result = UiHelpers.runOnIoDispatcher {
            apiService.getUserInfo(jwtToken)
        }

        return when (result) {
            // Extract user data from UserData wrapper
            is CustomResult.Success -> {
                result.data.userData?.user
            }
            is CustomResult.Error -> null
        }
    }

    /**
     * Stores the session token and the web subscription state of the user.
     */
    suspend fun saveUserInfo(userInfo: UserInfo, jwtToken: String) {
        SnapEditPrefs.saveFirebaseJwtToken(jwtToken)

        // Without a subscriber, empty strings are stored, overwriting earlier values.
        val subscriptionId = userInfo.subscriber?.subscriptionId ?: ""
        SnapEditPrefs.putStringPref(AppContext.get(), "WEB_SUBSCRIPTION_ID", subscriptionId)

        val updateUrl = userInfo.subscriber?.updateUrl ?: ""
        SnapEditPrefs.putStringPref(AppContext.get(), "UPDATE_PAYMENT_URL", updateUrl)

        // Expire date is sent in seconds
        val expireDate = userInfo.subscriber?.expireDate?.let { TimeUnit.SECONDS.toMillis(it.toLong()) } ?: 0L

        // Prefer the synced clock; sync once, then fall back to the device clock
        val now = expiryClock.getCurrentTime() ?: run {
            expiryClock.clock.sync()
            expiryClock.getCurrentTime() ?: System.currentTimeMillis()
        }

        // Active only when the expiry is strictly after now; an equal time counts as expired.
        SnapEditPrefs.saveSubscriptionActive(expireDate > now)
        SnapEditPrefs.saveSubscribeExpireDate(expireDate)
    }

    /**
     * @param activity  The current Android activity context.
     * @param credential The Google AuthCredential used for Firebase sign-in.
     * @return True if the sign-in succeeded within 30 seconds.
     */
    suspend fun signInWithCredential(
        activity: Activity,
        credential: AuthCredential
    ): Boolean {
        // A timeout yields null, which orFalse turns into false.
        val result = withTimeoutOrNull(30000L) {
            // getInstance throws IllegalStateException unless the app named "sign_in_firebase" was
            // initialized.
            val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))

            auth.signInWithCredential(credential).await().user != null
        }
        return result.orFalse()
    }

    // Signs in and, on success, waits up to 30 seconds for the signed-in user
    suspend fun signInAndRefresh(activity: Activity, credential: AuthCredential): FirebaseUser? {
        val success = signInWithCredential(activity, credential)

        if (success) {
            return awaitSignedInUser()
        }
        return null
    }

    /**
     * Waits up to 30 seconds for Firebase to report a signed-in user.
     */
    private suspend fun awaitSignedInUser(): FirebaseUser? = withTimeoutOrNull(30000L) {
        val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
        suspendCancellableCoroutine { continuation ->
            val listener = object : FirebaseAuth.AuthStateListener {
                override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
                    // Callbacks without a user are ignored. Once a user arrives the listener
                    // removes itself, and isActive stops a resume after cancellation or timeout.
                    val user = firebaseAuth.currentUser ?: return
                    firebaseAuth.removeAuthStateListener(this)
                    if (continuation.isActive) {
                        continuation.resume(user)
                    }
                }
            }
            // Firebase calls the listener on registration, so a user who is already signed in
            // resumes at once.
            auth.addAuthStateListener(listener)
            // Removes the listener when the 30-second timeout cancels the wait.
            continuation.invokeOnCancellation { auth.removeAuthStateListener(listener) }
        }
    }

    /**
     * Logs the user out of Firebase and resets all local subscription/auth preferences.
     */
    suspend fun signInFirebase() {
        // Step 1: Obtain FirebaseAuth instance.
        val auth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))

        // Step 2: Sign out.
        auth.signOut()

        // Step 3: mark the subscription inactive.
        SnapEditPrefs.saveSubscriptionActive(false)

        // Step 4: reset the expire date.
        SnapEditPrefs.saveSubscribeExpireDate(0L)

        // Step 5: clear the JWT token.
        SnapEditPrefs.saveFirebaseJwtToken("")
    }

    /**
     * The signed-in user's Firebase ID token, or null for a guest.
     */
    suspend fun fetchToken(): String? =
        FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser
            ?.getIdToken(false)?.await()?.token
}
