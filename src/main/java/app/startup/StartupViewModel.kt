package app.startup

import android.app.Activity
import android.content.Context
import ads.AdManager
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import app.imagesave.ProjectRepository
import app.imagesave.SubscriptionManager
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.tasks.await
import network.AppPreferences
import util.SnapEditPrefs

/** The splash screen's state: StartupSequence runs through it and publishes where the app goes next. */
class StartupViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    appPreferences: AppPreferences,
    val preloader: ProjectRepository,
    val ads: AdManager,
    val subscriptionManager: SubscriptionManager
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, appPreferences) {

    val sessionReady = MutableStateFlow(false)

    val splashState = MutableStateFlow<SplashState?>(null)

    /** So that the backend calls after the splash carry a fresh token; nothing for a guest. */
    suspend fun refreshAuth() {
        val user = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser ?: return
        user.getIdToken(true).await().token?.let { SnapEditPrefs.saveFirebaseJwtToken(it) }
    }

    /** True when the premium screen comes before home. */
    fun resolveStartupTarget(activity: Activity): Boolean = !SnapEditPrefs.isSubscriptionActive()
}
