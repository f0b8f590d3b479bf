/*
 * Signs in with the given credential on the Firebase app registered as "sign_in_firebase". It
 * suspends until the sign-in task completes and returns that Task whether it succeeded or failed.
 * That named app must already be initialized, or getInstance throws.
 */
package app.imagesave

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun signInWithFirebase(activity: Activity, credential: AuthCredential) =
    suspendCancellableCoroutine<Task<AuthResult>> { continuation ->
        FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
            .signInWithCredential(credential)
            .addOnCompleteListener { task ->
                continuation.resume(task)
            }
    }
