package login

import authprovider.OAuthProviderBuilder
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.facebook.CallbackManager

/**
 * Every invoke builds a new value. The return type is Any, so callers cast it, as
 * signInWithProvider does with OAuthProviderBuilder.
 */
sealed class AuthProviderFactory : () -> Any {

    object AppleProvider : AuthProviderFactory() {

        override fun invoke(): Any {

            val auth = FirebaseAuth.getInstance(
                FirebaseApp.getInstance("sign_in_firebase")
            )

            Preconditions.checkNotEmpty("apple.com")
            Preconditions.checkNotNull(auth)

            val builder = OAuthProviderBuilder(auth)

            val scopes = arrayListOf(
                "email",
                "name"
            )

            // Scopes are stored in the builder's extras under the provider-scopes key, and
            // SignInProvider is built from these extras.
            builder.extras.putStringArrayList(
                "com.google.firebase.auth.KEY_PROVIDER_SCOPES",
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
