/*
 * Starts one of three sign-in flows when invoked, chosen by mode. Mode 0 runs the view model's
 * Firebase provider sign-in in its coroutine scope, and mode 1 starts Google sign-in for an
 * activity result. Every other value builds a Facebook login request by hand: it registers result
 * handlers under the Login request code, makes a nonce and PKCE verifier, logs a start event, then
 * starts FacebookActivity. That path needs the view model's emailFlow to already hold the callback
 * manager, and it reports and throws when the activity cannot be started.
 */
package login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.w_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import crashshield.CrashShield
import facebooklogin.LoginManagerCompanion
import kotlinx.coroutines.launch
import logging.LoginEventBundles
import org.json.JSONException
import org.json.JSONObject
import pkce.PkceUtil
import token.AccessTokens
import util.findActivity
import java.security.SecureRandom
import java.util.Collections
import java.util.UUID
import kotlin.random.asKotlinRandom

/**
 * mode is matched exactly against 0 and 1, so any other value, negatives included, takes the
 * Facebook branch.
 */
class LoginLauncher(
    val viewModel: LoginViewModel,
    val context: Context,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        launchLogin()
    }

    fun launchLogin() {

        when (mode) {

            // Sign-in with the Firebase provider held by the view model
            0 -> {
                val activity = findActivity(context)

                // The coroutine is tied to viewModelScope, so clearing the view model cancels a
                // pending sign-in. signInWithProvider catches its own exceptions and signs out
                // instead of rethrowing.
                viewModel.viewModelScope.launch {
                    viewModel.signInWithProvider(activity)
                }
            }

            // Google sign-in
            1 -> {

                val activity = findActivity(context)

                val options =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                        .requestEmail()
                        .build()

                val client = GoogleSignIn.getClient(activity, options)

                // Request code 1 equals this branch's mode value, and the Google result comes back
                // to the activity under that code.
                activity.startActivityForResult(
                    client.signInIntent,
                    1
                )
            }

            // Facebook login
            else -> {

                val activity = findActivity(context)

                val manager = w_2.c.getInstance()

                // The callback manager is read from the view model's emailFlow, so that flow must
                // hold it before this branch runs.
                val callbackManager = viewModel.emailFlow.value

                val callback = ViewModelContext(
                    viewModel = viewModel,
                    activity = activity
                )

                // Any other object, null included, makes the branch throw before anything is
                // registered.
                if (callbackManager !is com.facebook.internal.i_2) {
                    throw com.facebook.o_2(
                        "Unexpected CallbackManager, please use the provided Factory."
                    )
                }

                // The key is the same h_2.Login.b() later used as the launch request code, so the
                // activity result is matched to this handler, which is built from the manager and
                // the ViewModelContext.
                callbackManager.a.put(
                    com.facebook.internal.h_2.Login.b(),
                    com.facebook.login.s_2(manager, callback)
                )

                val loginManager = w_2.c.getInstance()

                val permissions = listOf("email", "public_profile")
                // Each requested permission is checked, and a single publish or manage permission
                // aborts the login before any request is built.
                for (permission in permissions) {
                    if (LoginManagerCompanion.isPublishPermission(permission)) {
                        throw com.facebook.o_2(
                            "Cannot pass a publish or manage permission ($permission) to a request for read authorization"
                        )
                    }
                }

                // Nonce and PKCE code verifier for the login request
                val nonce = UUID.randomUUID().toString()
                val random = SecureRandom().asKotlinRandom()
                // Both ends are included, so the verifier is between 43 and 128 characters long.
                val verifierLength = (43..128).random(random)
                // 26 lowercase letters, 26 uppercase letters, 10 digits and four symbols give 66
                // possible characters per position.
                val allowedChars =
                    ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
                val codeVerifier =
                    List(verifierLength) { allowedChars.random(random) }.joinToString("")

                // require throws IllegalArgumentException on failure. A UUID string is 36
                // characters with hyphens and no spaces, so the nonce checks pass and the outcome
                // rests on isValidCodeVerifier.
                require(
                    nonce.isNotEmpty() &&
                        !nonce.contains(' ') &&
                        PkceUtil.isValidCodeVerifier(codeVerifier)
                )

                // Copying into a set drops duplicates, and adding "openid" yields {email,
                // public_profile, openid}. The set is then wrapped read-only and copied again by
                // toSet.
                val permissionSet = HashSet(permissions)
                permissionSet.add("openid")
                val requestPermissions = Collections.unmodifiableSet(permissionSet)

                // Falls back to a plain challenge when hashing is unavailable
                var challengeMethod = com.facebook.login.a_2.S256
                // If generateCodeChallenge throws o_2, the verifier itself becomes the challenge
                // and the method switches to PLAIN. Other exception types propagate.
                val codeChallenge = try {
                    PkceUtil.generateCodeChallenge(codeVerifier)
                } catch (e: com.facebook.o_2) {
                    challengeMethod = com.facebook.login.a_2.PLAIN
                    codeVerifier
                }

                val request = LoginClient.Request(
                    requestPermissions.toSet(),
                    com.facebook.t_2.b(),
                    UUID.randomUUID().toString(),
                    loginManager.b,
                    nonce,
                    codeVerifier,
                    codeChallenge,
                    challengeMethod
                )
                request.f = AccessTokens.isReauthorize()
                request.j = null
                request.k = false
                // With m set to false, the event name chosen below is always
                // "fb_mobile_login_start".
                request.m = false
                request.n = false

                val startDelegate = com.facebook.login.u_2(activity)

                val logger = com.facebook.login.v_2.a.a(activity)
                if (logger != null) {
                    val eventName =
                        if (request.m) "foa_mobile_login_start" else "fb_mobile_login_start"
                    // A logger flagged by CrashShield skips the event. Any Throwable raised while
                    // logging goes to CrashShield.handleThrowable, and the login continues.
                    if (!CrashShield.isObjectCrashing(logger)) {
                        try {
                            val bundle = LoginEventBundles.newBundle(request.e)
                            try {
                                val extras = JSONObject()
                                extras.put(
                                    "login_behavior",
                                    com.facebook.login.k_2.NATIVE_WITH_FALLBACK.toString()
                                )
                                extras.put("request_code", com.facebook.internal.h_2.Login.b())
                                extras.put("permissions", TextUtils.join(",", request.b))
                                extras.put(
                                    "default_audience",
                                    com.facebook.login.c_2.FRIENDS.toString()
                                )
                                extras.put("isReauthorize", request.f)
                                val facebookVersion = logger.c
                                if (facebookVersion != null) {
                                    extras.put("facebookVersion", facebookVersion)
                                }
                                val targetApp = request.l
                                if (targetApp != null) {
                                    extras.put("target_app", targetApp.a)
                                }
                                // Extras are stored as one JSON string under "6_extras". A
                                // JSONException skips only this put and keeps the bundle's other
                                // fields.
                                bundle.putString("6_extras", extras.toString())
                            } catch (e: JSONException) {
                                // The event is logged without extras
                            }
                            logger.b.a(bundle, eventName)
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(logger, e)
                        }
                    }
                }

                val requestCodeOffset = com.facebook.internal.h_2.Login
                val requestCode = requestCodeOffset.b()
                val staticCallback = com.facebook.login.t_2(loginManager)
                synchronized(com.facebook.internal.i_2.b) {
                    val staticCallbacks = com.facebook.internal.i_2.c
                    // Only the first callback for a request code is kept. The check and the put
                    // both run while synchronized on i_2.b, so concurrent launches cannot both
                    // insert.
                    if (!staticCallbacks.containsKey(requestCode)) {
                        staticCallbacks.put(requestCode, staticCallback)
                    }
                }

                val intent = Intent()
                intent.setClass(com.facebook.t_2.a(), FacebookActivity::class.java)
                intent.action = request.a.toString()
                val requestBundle = Bundle()
                requestBundle.putParcelable("request", request)
                intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)

                // A null from resolveActivity means nothing resolves the intent, so the start is
                // skipped and the error path below runs.
                if (com.facebook.t_2.a().packageManager.resolveActivity(intent, 0) != null) {
                    try {
                        startDelegate.a.startActivityForResult(intent, requestCodeOffset.b())
                        // Returning here keeps a successful start from reaching the error report
                        // below.
                        return
                    } catch (e: ActivityNotFoundException) {
                        // Reported as a failed login below
                    }
                }

                val exception = com.facebook.o_2(
                    "Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest."
                )
                // The failure goes to w_2.a together with the request and is then thrown, so the
                // caller of invoke also receives the exception.
                w_2.a(
                    startDelegate.a,
                    com.facebook.login.m_2.ERROR,
                    null,
                    exception,
                    false,
                    request
                )
                throw exception
            }
        }
    }
}
