package ixvelio.app.remove

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.View
import app.di.modules.ServiceDefinition
import app.dialogs.ServiceDialogFragment
import enhance.anime.result.EnhanceAnimeResultFragment
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import network.AppPreferences
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import util.SnapEditPrefs
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class EnhanceEndpointTest {
    /** The paths the app's backend client sent, recorded in its unnamed interceptor slot (the app's is a no-op). */
    private val paths = Collections.synchronizedList(mutableListOf<String>())

    @After
    fun stop() {
        AppHost.adsEnabled(true)
        AppHost.stop()
    }

    /** A free user's photo is enhanced by the free endpoint. */
    @Test
    fun aFreeUsersPhotoGoesToTheFreeEnhance() {
        record()
        enhanceAPhoto()
        assertEquals(listOf("/api/enhance/v2"), paths.filter { "enhance" in it })
    }

    /** A subscriber's by the premium one. */
    @Test
    fun aSubscribersPhotoGoesToThePremiumEnhance() {
        record()
        AppHost.subscribe(true)
        enhanceAPhoto()
        assertEquals(listOf("/api/enhance/v2/pro"), paths.filter { "enhance" in it })
    }

    /** A free user's anime result is enhanced by the free anime endpoint. */
    @Test
    fun aFreeUsersAnimeResultGoesToTheFreeEnhance() {
        record()
        // No rewarded ad fills here: with ads off, the standard save's reward is granted at once.
        AppHost.adsEnabled(false)
        enhanceAnAnimeResult()
        assertEquals(listOf("/api/v1/anime/enhance"), paths.filter { "enhance" in it })
    }

    /** A subscriber's by the premium one. */
    @Test
    fun aSubscribersAnimeResultGoesToThePremiumEnhance() {
        record()
        AppHost.subscribe(true)
        enhanceAnAnimeResult()
        assertEquals(listOf("/api/v1/anime/enhance/pro"), paths.filter { "enhance" in it })
    }

    /** The app's backend client, rebuilt on its next use with an interceptor that notes each path. */
    private fun record() {
        BackendStandIn.start()
        loadKoinModules(module {
            factory<Interceptor> { Interceptor { chain -> paths += chain.request().url.encodedPath; chain.proceed(chain.request()) } }
            single<Retrofit> { ServiceDefinition.authRetrofit(this, it) }
            single<AppPreferences> { get<Retrofit>().create(AppPreferences::class.java) }
        })
    }

    /** The anime import crops to multiples of 64 px: a smaller photo fails there. */
    private fun photo() = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }

    /** A photo picked for the enhance (a free user confirms it in the preview) until the enhanced image is in. */
    private fun enhanceAPhoto() {
        val picker = AppHost.pickPhoto("enhance_image", photo())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        picker.supportFragmentManager.findFragmentByTag("ENHANCE_MODE_SELECT_DIALOG_FRAGMENT")
            ?.requireView()?.findViewById<View>(R.id.btn_use_image)?.performClick()
        AppHost.followUntil(picker) { (it as? EnhanceImageActivity)?.getViewModel()?.faceImagePath?.value != null }
    }

    /** A photo in the first anime style, saved (a free user picks the standard save), until the enhance sheet's image is in. */
    private fun enhanceAnAnimeResult() {
        // The enhance sheet is offered once a day: the device's clock reads today, and it has not been offered yet.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val app = RuntimeEnvironment.getApplication()
        SnapEditPrefs.putLongPref(0L, app, "LAST_TIME_SHOW_ENHANCE_ANIME_RESULT_POPUP")
        SnapEditPrefs.putIntPref(app, 0, "ENHANCE_ANIME_RESULT_POPUP_SHOW_COUNT")
        val result = AppHost.animeResult(photo())

        result.binding.saveButton.performClick()
        AppHost.follow(result, 1)
        (result.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as? ServiceDialogFragment)
            ?.requireView()?.findViewById<View>(R.id.btn_standard)?.performClick()
        AppHost.followUntil(result) {
            result.supportFragmentManager.fragments.filterIsInstance<EnhanceAnimeResultFragment>().firstOrNull()
                ?.viewModel?.state?.value?.let { s -> s.outputPath != null && !s.isLoading } == true
        }
    }
}
