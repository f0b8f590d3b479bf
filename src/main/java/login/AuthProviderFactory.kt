/*
 * Supplies zero-argument factories for sign-in objects, each typed as Any so callers must cast.
 * AppleProvider returns an OAuthProvider builder, not a built provider, for "apple.com" on the
 * Firebase app named "sign_in_firebase", with email and name scopes. FacebookCallbackManager
 * returns a fresh CallbackManager on every call, which LoginLauncher later requires to be an i_2.
 */
package login

import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.facebook.CallbackManager

sealed class AuthProviderFactory : () -> Any {

    object AppleProvider : AuthProviderFactory() {

        override fun invoke(): Any {

            val auth = FirebaseAuth.getInstance(
                FirebaseApp.getInstance("sign_in_firebase")
            )

            Preconditions.checkNotEmpty("apple.com")
            Preconditions.checkNotNull(auth)

            val builder = OAuthProvider.newBuilder("apple.com", auth)

            val scopes = arrayListOf(
                "email",
                "name"
            )

            // Scopes are set on the builder, and signInWithProvider builds the provider
            // from it.
            builder.setScopes(
                ArrayList(scopes)
            )

            return builder
        }
    }

    object FacebookCallbackManager : AuthProviderFactory() {

        override fun invoke(): Any {

            return CallbackManager.Factory.create()
        }
    }
}
