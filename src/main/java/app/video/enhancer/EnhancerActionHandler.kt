/*
 * Handles the save click on the video enhancer result screen as a no-argument callback. The gated
 * path logs an analytics event and pauses the comparison slider. It then takes the first case that
 * matches: purchased users and an ad frequency of 0 save at once, and users at the daily limit get
 * the limit sheet. Everyone else sees a service dialog whose handler is a new type 0 instance, so
 * the save happens after the dialog.
 */
package app.video.enhancer

import android.os.Bundle
import app.base.SubscriptionViewModel
import app.dialogs.DailyLimitSheet
import app.dialogs.ServiceDialogFragment
import service.MediaType
import util.SnapEditPrefs
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import ixvelio.app.remove.screen.profilephoto.PhotoSourceHandler
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity

/**
 * Type 0 saves the enhanced video directly; any other value runs the save flow with its gates.
 */
class EnhancerActionHandler(private val activity: VideoEnhancerActivity, private val loadInterstitialAd: Int) :
    () -> Unit {

    override fun invoke() {
        when (loadInterstitialAd) {
            0 -> {
                activity.resultViewModel.saveEnhancedVideo()
            }
            else -> {
                switchBranch()
            }
        }
    }

    private fun switchBranch() {
        Firebase.analytics
            .logEvent("VIDEO_ENHANCER_RESULT_CLICK_SAVE", Bundle())
        activity.binding.beforeAfterSlider.pause()
        // The order of these cases matters: a purchase or an ad frequency of 0 skips the daily
        // limit check.
        when {
            SnapEditPrefs.isPurchased() -> {
                activity.resultViewModel.saveEnhancedVideo()
            }

            SnapEditPrefs.adFrequency() == 0 -> activity.resultViewModel.saveEnhancedVideo()
            SubscriptionViewModel.isLimitReached(activity.viewModel, "enhance_video") -> {
                DailyLimitSheet.show(
                    activity.supportFragmentManager,
                    "enhance_video", MediaType.VIDEO

                )
            }

            else -> {
                // Otherwise a service dialog comes first, with a type 0 handler that saves.
                ServiceDialogFragment.show(
                    activity.supportFragmentManager,
                    "snap_bg",
                    PhotoSourceHandler(activity, EnhancerActionHandler(activity, 0), 1)
                )
            }
        }
    }

}
