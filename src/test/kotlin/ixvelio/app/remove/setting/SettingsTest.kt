/*
 * Exercises the settings screen reached from home's Compose menu and the flows it leads to. Each
 * test starts home and follows it one step. openSettings then invokes the click action of the node
 * described as Settings. Row taps are checked through the next intent recorded on Robolectric's
 * shadow application. The Google and Facebook tests feed the provider's answer into LoginActivity
 * with receiveResult, wait for login to close, and sign out of the sign_in_firebase app in finally
 * so later tests start signed out. The other tests cover the watermark preference, the rating and
 * sharing dialogs, temp-file cleanup on back, and e-mail-link sign-in.
 */
package ixvelio.app.remove.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.R
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.login.LoginActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import app.imagesave.ImageUtils
import java.io.File
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = AppHost.stop()

    /** Home's menu opens settings, whose watermark switch stays off on the next visit and whose terms row opens the terms page. */
    @Test
    fun theWatermarkChoiceStaysAndTheTermsOpenFromSettings() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        val settings = openSettings(home)
        assertTrue(AppHost.texts(settings).contains("Watermark on saved photos"))
        // In a fresh test the switch starts checked, so the watermark is on by default.
        assertTrue(settings.binding.switchWatermark.isChecked)

        settings.binding.rowWatermark.performClick()
        // The tap goes to the whole row, not the switch, and it already changes the stored
        // preference.
        assertFalse(SnapEditPrefs.isWatermarkEnabled())
        settings.binding.btnBack.performClick()
        assertTrue(settings.isFinishing)

        // A new SettingActivity reads the preference back, so an unchecked switch here shows the
        // choice was stored, not just kept in the first screen's view.
        val again = openSettings(home)
        assertFalse(again.binding.switchWatermark.isChecked)
        again.binding.rowTerms.performClick()
        // nextStartedActivity takes the latest recorded intent; the terms row hands a VIEW intent
        // for the resource URL to the system.
        val terms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals(Uri.parse(app.getString(R.string.terms_of_service_url)), terms.data)
    }

    /** Google sign-in from settings hands the ID token to the sign-in service and settings then shows the user's e-mail. */
    @Test
    fun signingInWithGoogleShowsTheAccountInSettings() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        BackendStandIn.start()
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        val settings = openSettings(home)
        settings.binding.ctaSignIn.performClick()
        val login = AppHost.follow(settings, 1) as LoginActivity
        AppHost.tapText(login, app.getString(R.string.login_with_google))
        val chooser = shadowOf(login).nextStartedActivityForResult
        // Google's account chooser answers with the account and its ID token (a JWT naming it).
        val claims = Base64.encodeToString("""{"sub":"g-42","email":"ann@example.com"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        // expirationTime is Long.MAX_VALUE / 2000, far in the future but small enough that
        // multiplying it by 1000 still fits in a Long.
        val account = GoogleSignInAccount.zab(
            """{"id":"g-42","tokenId":"h.$claims.s","email":"ann@example.com","expirationTime":"${Long.MAX_VALUE / 2000}","obfuscatedIdentifier":"g-42","grantedScopes":["email"]}"""
        )
        // The account and a success status go back to LoginActivity as if the chooser started
        // above had returned them.
        shadowOf(login).receiveResult(chooser.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        try {
            // Login closes itself once sign-in with the backend has finished; the test waits for
            // that before checking settings.
            AppHost.followUntil(login) { login.isFinishing }
            // One step on settings lets it refresh the account row after login has closed.
            AppHost.follow(settings, 1)
            assertEquals(View.GONE, settings.binding.ctaSignIn.visibility)
            assertEquals("ann@example.com", settings.binding.accountName.text.toString())
        } finally {
            // Signing out in finally stops the session from reaching other tests, even when an
            // assertion fails.
            FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).signOut()
        }
    }

    /** Facebook's login token is accepted by the sign-in service and settings shows the user signed in. */
    @Test
    fun signingInWithFacebookSignsTheUserIn() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        BackendStandIn.start()
        // The Facebook SDK is initialised by registering and creating its init provider by hand,
        // under the app's authority.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "ixvelio.app.remove.FacebookInitProvider")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        val settings = openSettings(home)
        settings.binding.ctaSignIn.performClick()
        val login = AppHost.follow(settings, 1) as LoginActivity
        AppHost.tapText(login, app.getString(R.string.login_with_facebook))
        val dialog = shadowOf(login).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, dialog.intent.component!!.className)
        // The request is read back from the intent the SDK started, so the token can carry that
        // request's application id and permissions.
        val request = dialog.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!
            .getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // The token's user id is 7 and its remaining optional fields are null.
        val token = AccessToken("fb-token-7", request.applicationId, "7", request.permissions, null, null, null, null, null, null)
        shadowOf(login).receiveResult(dialog.intent, Activity.RESULT_OK,
            Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
        try {
            AppHost.followUntil(login) { login.isFinishing }
            AppHost.follow(settings, 1)
            assertEquals(View.GONE, settings.binding.ctaSignIn.visibility)
            // The Firebase user's providerId shows that the sign-in went through the Facebook
            // credential.
            assertEquals("facebook.com", FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser!!.providerId)
        } finally {
            FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).signOut()
        }
    }

    /** The editor-setting, FAQ, feedback, premium and banner rows each open their own screen. */
    @Test
    fun eachRowOpensWhatItNames() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        val settings = openSettings(home)
        // tap clicks a row and returns the intent it started, taken from the shadow application's
        // queue.
        fun tap(row: View): Intent { row.performClick(); return shadowOf(app).nextStartedActivity }

        assertEquals(EditorSettingActivity::class.java.name, tap(settings.binding.rowEditorSetting).component?.className)
        val faq = tap(settings.binding.rowFaq)
        assertEquals(Intent.ACTION_VIEW, faq.action)
        assertEquals(Uri.parse(app.getString(R.string.faq_url)), faq.data)
        val mail = tap(settings.binding.rowFeedback)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        // The subject is the rating-subject string formatted with the app's version name.
        assertEquals(app.getString(R.string.rating_email_subject, "6.6.3"), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val plans = tap(settings.binding.rowPremium)
        assertEquals(PremiumPlanActivity::class.java.name, plans.component?.className)
        // The premium row and the banner open the same screen; only the source extra tells them
        // apart.
        assertEquals("setting_premium_plan", plans.getStringExtra("source"))
        assertEquals("setting_premium_banner", tap(settings.binding.unlockProBanner).getStringExtra("source"))
    }

    /** Rate touched after the third and then the fifth star opens the store page and a touch on Share hands the app's link to the share sheet, each kept as done. */
    @Test
    fun ratingFiveStarsOpensTheStoreAndSharingSharesTheApp() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        val settings = openSettings(home)
        // prompt clicks a row, lets settings run one step and returns the dialog under tag; the
        // cast fails if nothing is shown under that tag.
        fun prompt(row: View, tag: String): DialogFragment {
            row.performClick()
            AppHost.follow(settings, 1)
            return settings.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        }

        val rating = prompt(settings.binding.rowRate, "RatingDialogFragment")
        // The stars are touched in order, third and then fifth, before confirming.
        AppHost.touch(rating.requireView().findViewById(R.id.btnStar3))
        AppHost.touch(rating.requireView().findViewById(R.id.btnStar5))
        AppHost.touch(rating.requireView().findViewById(R.id.tvConfirm))
        // Idling runs the work posted by confirm, which starts the store intent.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Uri.parse("market://details?id=ixvelio.app.remove"), shadowOf(app).nextStartedActivity.data)
        assertTrue(SnapEditPrefs.getBooleanPref(app, "submitted_rating", false))
        // After confirming, the dialog has gone from the fragment manager and the flag in prefs
        // stays set.
        assertNull(settings.supportFragmentManager.findFragmentByTag("RatingDialogFragment"))

        val sharing = prompt(settings.binding.rowShare, "ShareDialogFragment")
        AppHost.touch(sharing.requireView().findViewById(R.id.tvConfirm))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Taking a Parcelable extra by key alone is deprecated on newer APIs, so the warning is
        // suppressed.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(app.getString(R.string.popup_sharing_message, "https://editor.example/link"), send.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(SnapEditPrefs.getBooleanPref(app, "submitted_sharing", false))
    }

    /** Back on home deletes the temp_ work files, keeps the other images and closes home. */
    @Test
    fun leavingHomeWithBackDeletesTheTempFiles() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        // Three entries go into the image directory: a temp_ file, a temp_ folder holding a file,
        // and a file without the prefix that must survive.
        val dir = File(ImageUtils.getImageDirectory())
        val temp = File(dir, "temp_erase.png").apply { writeText("x") }
        val tempDir = File(dir, "temp_frames").apply { mkdirs(); File(this, "1.png").writeText("x") }
        val kept = File(dir, "saved.png").apply { writeText("x") }

        // Back is sent as a down and up pair, as a real key press would be.
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        home.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        AppHost.follow(home, 1)
        assertFalse(temp.exists())
        // The temp_ folder is removed together with its contents.
        assertFalse(tempDir.exists())
        assertTrue(kept.exists())
        assertTrue(home.isFinishing)
    }

    /** An e-mail sign-in link sent from the login screen signs the address in, and settings shows it. */
    @Test
    fun signingInWithAnEmailLinkShowsTheAccountInSettings() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        BackendStandIn.start()
        val home = AppHost.follow(AppHost.start(Intent(app, HomeComposeActivity::class.java)), 1)
        val settings = openSettings(home)
        settings.binding.ctaSignIn.performClick()
        val login = AppHost.follow(settings, 1) as LoginActivity
        typeText(login, "bo@example.com")
        AppHost.tapText(login, app.getString(R.string.login_send_link))
        AppHost.follow(login, 1)
        assertTrue(AppHost.texts(login).contains(app.getString(R.string.login_link_sent)))

        // The link resolves through the manifest's filters to LoginActivity, and the test then
        // starts that class explicitly.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.photoapp.example/SignIn?apiKey=k&mode=signIn&oobCode=c-7&lang=en"))
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(LoginActivity::class.java.name, handler)
        val opened = AppHost.start(link.setClassName(app, handler))
        try {
            AppHost.followUntil(opened) { opened.isFinishing }
            // The signed-in address is the one typed before the link was sent, so the app kept it
            // between sending and opening the link.
            assertEquals("bo@example.com", FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser?.email)
            AppHost.follow(settings, 1)
            assertEquals(View.GONE, settings.binding.ctaSignIn.visibility)
            assertEquals("bo@example.com", settings.binding.accountName.text.toString())
        } finally {
            FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).signOut()
        }
    }

    /**
     * typeText invokes SetText on a semantics node that accepts it, then lets the activity run one
     * step so the field takes the text.
     */
    private fun typeText(activity: Activity, text: String) {
        AppHost.node(activity.window.decorView) { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppHost.follow(activity, 1)
    }

    /**
     * openSettings clicks the node whose content description contains Settings and returns what
     * opens next; the cast fails if another screen opens.
     */
    private fun openSettings(home: Activity): SettingActivity {
        AppHost.node(home.window.decorView) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Settings") == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        return AppHost.follow(home, 1) as SettingActivity
    }
}
