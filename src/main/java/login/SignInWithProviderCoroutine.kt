package login

import android.app.Activity
import authprovider.OAuthProviderBuilder
import authprovider.SignInProvider
import com.google.android.gms.common.util.DefaultClock
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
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
        val pending = auth.n.a
        // A pending result counts only if it is younger than 3,600,000 ms (one hour). A non-null
        // result means sign-in already finished, so nothing restarts.
        val elapsed =
            DefaultClock.getInstance().currentTimeMillis() - pending.timestampMillis
        val pendingTask = if (elapsed < 3_600_000L) pending.task else null
        if (pendingTask?.result != null) {
            return
        }

        val result = FirebaseAuth
            .getInstance(FirebaseApp.getInstance("sign_in_firebase"))
            .c(
                activity,
                SignInProvider(
                    (_loginFlow.value as OAuthProviderBuilder).extras
                )
            )
            .await()

        // A null L() ends the attempt with signOut.
        if (result.L() == null) {

            signOut()
            return
        }

        _uiState.update {
            it.copy(
                isLoading = true,
                isLoginFailed = false,
                isLoggedIn = false
            )
        }

        // A missing device ID becomes "" and the fetch goes ahead. The email path signs out in
        // this case instead.
        val deviceId =
            repository.delay30Seconds()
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
