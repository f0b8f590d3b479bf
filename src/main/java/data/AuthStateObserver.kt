/*
 * Listens for Firebase sign-in changes and, when a user is signed in, runs a three-step chain on
 * SubscriptionManager on the IO dispatcher: it fetches a token, fetches the user info with that
 * token, then saves both.
 */
package data

import app.imagesave.SubscriptionManager
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Syncs the web subscription of the signed-in user whenever Firebase reports one. */
class AuthStateObserver(private val subscriptionManager: SubscriptionManager) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
        // A sign-out, which leaves no current user, does nothing.
        if (firebaseAuth.currentUser == null) return
        CoroutineScope(Dispatchers.IO).launch {
            // A null token or null user info ends the coroutine quietly, so nothing is saved
            // unless both fetches return a value.
            val token = subscriptionManager.fetchToken() ?: return@launch
            val userInfo = subscriptionManager.fetchUserInfo(token) ?: return@launch
            subscriptionManager.saveUserInfo(userInfo, token)
        }
    }
}
