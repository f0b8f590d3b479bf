/*
 * Handles the save button: with no selected settings it does nothing; otherwise it logs the color
 * and size and chooses a save path by subscription status and daily limit.
 */
package ixvelio.app.remove.screen.profilephoto

import androidx.core.os.bundleOf
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import app.dialogs.DailyLimitSheet
import util.SnapEditPrefs as UserPrefs
import app.util.AppUtils

class SaveClickHandler(
    private val activity: ProfilePhotoActivity,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        val activity = activity
        // A null selection returns before logging, so no event is recorded.
        val selectedPhotoInfo = activity.getSelectedPhotoInfo() ?: return Unit
        val args = arrayOf("color" to selectedPhotoInfo.colorHex, "size" to selectedPhotoInfo.ratio.text)
        Firebase.analytics.logEvent(
            "PROFILE_PHOTO_CLICK_SAVE_IMAGE",
            bundleOf(*args),
        )
        when {
            // Subscribers save straight away, but only once a crop exists.
            UserPrefs.isSubscriptionActive -> {
                val viewModel = activity.viewModel
                if (viewModel.croppedFlow.value != null) {
                    viewModel.saveProfilePhoto(selectedPhotoInfo, PhotoAction.SAVE)
                }
            }

            // Non-subscribers who have reached the daily limit get the limit sheet; everyone else
            // saves through runOrShowDialog with the save action.
            activity.viewModel.isDailyLimitReached("passport_maker") ->
                DailyLimitSheet.show(activity.supportFragmentManager, "passport_maker")

            else -> ProfilePhotoActivity.runOrShowDialog(activity, SaveOrShareAction(activity, selectedPhotoInfo, 0))
        }
        return Unit
    }
}
