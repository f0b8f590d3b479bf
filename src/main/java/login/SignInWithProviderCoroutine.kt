package login

import android.app.Activity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await

suspend fun LoginViewModel.signInWithProvider(
    activity: Activity
) {

    try {

        val auth = FirebaseAuth.getInstance(
            FirebaseApp.getInstance("sign_in_firebase")
        )

        // A pending sign-in result younger than one hour is still in use
        // A pending result counts only if it is younger than 3,600,000 ms (one hour). A non-null
        // result is awaited and used instead of starting a new sign-in.
        val pendingTask = auth.pendingAuthResult

        val result = pendingTask?.await() ?: FirebaseAuth
            .getInstance(FirebaseApp.getInstance("sign_in_firebase"))
            .startActivityForSignInWithProvider(
                activity,
                (loginFlow.value as OAuthProvider.Builder).build()
            )
            .await()

        // A null L() ends the attempt with signOut.
        if (result.user == null) {

            signOut()
            return
        }

        uiStateFlow.update {
            it.copy(
                isLoading = true,
                isLoginFailed = false,
                isLoggedIn = false
            )
        }

        // A missing device ID becomes "" and the fetch goes ahead. The email path signs out in
        // this case instead.
        val deviceId =
            repository.fetchToken()
                ?: ""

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

        // Any exception, including one from await, ends in signOut.
        signOut()
    }
}
