/*
 * Two function objects that an enhancer editor screen uses as callbacks, each choosing its action
 * from an integer kind. EditorActionCallback starts processing for kind 0 and finishes the
 * activity for any other kind. EnhancerClickListener logs a Firebase Analytics event and then
 * either goes back (kind 0) or, for any other kind, decides how enhancement proceeds. It may start
 * processing at once, start it after an interstitial ad, or open the premium plan screen instead.
 */
package app.video.enhancer

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.core.AppLauncher
import app.melrotia.listeners.VideoQuality
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import util.SnapEditPrefs
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity

class EditorActionCallback(
    private val activity: VideoEnhancerEditorActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.startProcessing()
            1 -> activity.finish()
            else -> activity.finish()
        }
    }
}

class EnhancerClickListener(
    private val activity: VideoEnhancerEditorActivity,
    private val kind: Int
) : (View) -> Unit {
    /**
     * Lets an instance be passed wherever a (View) -> Unit click handler is expected.
     */
    override fun invoke(p1: View) = onClick(p1)
    fun onClick(view: View) {
        when (kind) {
            0 -> {
                val analytics = Firebase.analytics
                val name = "ENHANCE_VIDEO_CLICK_BACK"
                val params = Bundle()
                analytics.logEvent(name, params)
                activity.onBackPressed()
                return
            }

            else -> {
                val analytics = Firebase.analytics
                val name = "ENHANCE_VIDEO_START_ENHANCE"
                val pairs =
                    arrayOf<Pair<String, String>>("quality" to activity.binding.qualityView.currentQuality.value)
                val params = bundleOf(*pairs)
                analytics.logEvent(name, params)
                // Playback is paused before any of the branches below, so it also stays paused
                // when the premium screen opens.
                activity.binding.trimmerView.pausePlayback()
                // Branches are checked in order: a valid subscription wins, then a saved-video
                // count of zero, then FHD quality. Example: no subscription, count 3 and FHD
                // selected takes the ad path, while the same case with another quality opens the
                // premium screen.
                when {
                    SnapEditPrefs.isSubscriptionValid() -> {
                        activity.startProcessing()
                    }

                    SnapEditPrefs.getSavedEnhanceVideoCount() == 0 -> {
                        activity.startProcessing()
                    }

                    activity.binding.qualityView.quality == VideoQuality.QUALITY_FHD -> {
                        val startProcessing = EditorActionCallback(activity, 0)
                        // Loading is turned off before any ad is shown.
                        activity.toolHelper.setLoading(false)
                        val adManager = activity.adManager
                        // The Boolean passed to the callback is ignored, so startProcessing runs
                        // on the UI thread whether or not an ad was shown.
                        val onAdClosed: (Boolean) -> Unit = { activity.runOnUiThread { startProcessing() } }
                        // Processing starts once the ad is closed, or right away when no ad is shown.
                        if (adManager.shouldShowAd()) {
                            adManager.interstitialAdLazy.value.showAd(activity, onAdClosed)
                        } else {
                            onAdClosed(true)
                        }
                    }

                    else -> {
                        val intent = AppLauncher.createPremiumPlanIntent(
                            activity,
                            "select_enhance_video_quality"
                        )
                        activity.pickVideoLauncher.launch(intent)
                    }
                }
            }
        }
    }
}
