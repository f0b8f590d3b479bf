/*
 * Signs in with an email link and code while showing loading, then fetches a device token and the
 * user's info and hands both to onUserSignedIn. Every failure ends in signOut and returns: a false
 * sign-in result, a null or empty token, a null user, or any Exception thrown on the way.
 */
package login

import kotlinx.coroutines.flow.update

suspend fun LoginViewModel.signInWithCredentials(
    email: String,
    code: String
) {

    try {

        uiStateFlow.update {
            it.copy(
                isLoading = true,
                isLoginFailed = false,
                isLoggedIn = false
            )
        }

        /* --------------------------------------------------
        SIGN IN
        -------------------------------------------------- */

        val loginSuccessful =
            signInWithEmailLink(
                email,
                code
            )

        if (!loginSuccessful) {

            signOut()
            return
        }

        /* --------------------------------------------------
        DEVICE ID
        -------------------------------------------------- */

        val deviceId =
            repository.fetchToken()

        // signInWithProvider falls back to an empty id, but here a null or empty token stops the
        // sign-in.
        if (deviceId.isNullOrEmpty()) {

            signOut()
            return
        }

        /* --------------------------------------------------
        FETCH USER
        -------------------------------------------------- */

        val userInfo =
            repository.fetchUserInfo(deviceId)

        if (userInfo != null) {

            onUserSignedIn(
                userInfo,
                deviceId
            )

        } else {

            signOut()
        }

    } catch (e: Exception) {

        signOut()
    }
}
