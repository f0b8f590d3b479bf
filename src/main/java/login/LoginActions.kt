package login

import android.app.Activity
import com.google.firebase.auth.AuthCredential
import ixvelio.app.remove.network.model.UserInfo
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.update

/** LoginUiState's copy: each field not given keeps its value. */
fun LoginUiState.copy(
    isLoading: Boolean = this.isLoading,
    isLoginFailed: Boolean = this.isLoginFailed,
    isLoggedIn: Boolean = this.isLoggedIn,
    sendingEmail: Boolean = this.sendingEmail,
    isEmailSent: Boolean = this.isEmailSent,
    sentEmail: String? = this.sentEmail
) = LoginUiState(isLoading, isLoginFailed, isLoggedIn, sendingEmail, isEmailSent, sentEmail)

fun LoginViewModel.signOut() = LoginViewModel.signOut(this)

fun LoginViewModel.onUserSignedIn(userInfo: UserInfo, deviceId: String) =
    LoginViewModel.onUserSignedIn(this, userInfo, deviceId)

/** True once the "sign_in_firebase" app holds a user for the e-mail link. */
suspend fun LoginViewModel.signInWithEmailLink(email: String, link: String): Boolean =
    suspendCoroutineUninterceptedOrReturn<Any?> { LoginViewModel.signInWithEmailLink(email, link, it) } as Boolean

/** Signs in with a provider's credential, then fetches the user; every failure ends in signOut. */
suspend fun LoginViewModel.startLogin(activity: Activity, credential: AuthCredential) {
    try {
        uiStateFlow.update { it.copy(isLoading = true, isLoginFailed = false, isLoggedIn = false) }
        if (!repository.signInWithCredential(activity, credential)) {
            signOut()
            return
        }
        val token = repository.fetchToken()
        if (token.isNullOrEmpty()) {
            signOut()
            return
        }
        val userInfo = repository.fetchUserInfo(token)
        if (userInfo != null) {
            onUserSignedIn(userInfo, token)
        } else {
            signOut()
        }
    } catch (e: Exception) {
        signOut()
    }
}
