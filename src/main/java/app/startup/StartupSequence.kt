/*
 * Drives splash startup in order. It raises sessionReady, sets up signed-in user work, and waits
 * for config loading and the auth refresh. It then warms media and Lottie resources and starts
 * ads. Finally it clears sessionReady just before publishing the next splashState.
 */
package app.startup

import android.app.Activity
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import androidx.lifecycle.viewModelScope
import app.imagesave.AppConfig
import com.airbnb.lottie.LottieCompositionFactory
import data.AuthStateObserver
import data.MediaPreloader
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import core.AppContext
import util.SnapEditPrefs
import preload.LottieItem
import preload.UrlGroupItem
import preload.UrlItem

class StartupSequence(
    private val viewModel: StartupViewModel,
    private val activity: Activity
) {
    suspend fun run() {
        // This is set before any network work, so sessionReady collectors see loading begin first.
        viewModel.sessionReady.update { true }

        val firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
        // This runs only when a user is already signed in. The loader is launched in
        // viewModelScope, so this sequence does not wait for it.
        if (firebaseAuth.currentUser != null) {
            viewModel.viewModelScope.launch {
                UserInfoLoader(viewModel).run()
            }
            val authStateObserver = AuthStateObserver(viewModel.subscriptionManager)
            FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
                .addAuthStateListener(authStateObserver)
        }

        // coroutineScope returns only after both loaders finish. If either fails, the exception
        // propagates and the steps below are skipped.
        coroutineScope {
            ParallelLoader(viewModel).run(this)
        }

        // Prefetch the preload list and the Lottie animations
        val preloader = viewModel.preloader
        val context = preloader.context
        for (item in MediaPreloader.items()) {
            if (item is UrlGroupItem) {
                preloader.preload(item.firstUrl)
                item.secondUrl?.let { preloader.preload(it) }
                item.thirdUrl?.let { preloader.preload(it) }
            } else if (item is LottieItem) {
                // The returned task is neither kept nor awaited.
                LottieCompositionFactory.fromUrl(context, item.url)
            } else if (item is UrlItem) {
                preloader.preload(item.url)
            }
        }
        // Config items with a null or empty lottieUrl are skipped.
        AppConfig.items()
            .filter { !it.lottieUrl.isNullOrEmpty() }
            .forEach { LottieCompositionFactory.fromUrl(context, it.lottieUrl) }

        val ads = viewModel.ads
        ads.start(activity)
        if (ads.isAdsEnabled()) {
            ads.primaryAdLoader.loadAd()
            ads.secondaryAdLoader.loadAd()
            ads.tertiaryAdLoader.loadAd()
        }
        if (ads.isAdsEnabled()) {
            ads.adPreloader.loadAd()
        }

        SnapEditPrefs.getBooleanPref(
            AppContext.get(),
            "IS_ONBOARDING_SHOWN",
            false
        )

        // Onboarding branch is disabled
        if (false) {
            viewModel.sessionReady.update { false }
            viewModel.splashState.update { SplashPrimaryState }
            return
        }

        // The result is inverted, so false from resolveStartupTarget becomes isLoggedIn = true.
        val isLoggedIn = !viewModel.resolveStartupTarget(activity)
        viewModel.sessionReady.update { false }
        viewModel.splashState.update { SplashProceedState(isLoggedIn) }
    }
}
