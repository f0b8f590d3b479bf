/*
 * Handles the share button by sharing an already exported photo directly, or else routing the
 * share through runOrShowDialog, and logs the color and size in either case.
 */
package ixvelio.app.remove.screen.profilephoto

import androidx.core.os.bundleOf
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import app.util.AppUtils

class ShareClickHandler(
    private val activity: ProfilePhotoActivity,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        val activity = activity
        val selectedPhotoInfo = activity.getSelectedPhotoInfo() ?: return Unit
        // The cache check runs under the set's lock because exports add to it from a background
        // thread.
        if (synchronized(activity.viewModel.sharedPhotos) { activity.viewModel.sharedPhotos.any { it.photoInfo == selectedPhotoInfo } }) {
            activity.viewModel.shareImage(selectedPhotoInfo)
        } else {
            ProfilePhotoActivity.runOrShowDialog(activity, SaveOrShareAction(activity, selectedPhotoInfo, 1))
        }
        val args = arrayOf("color" to selectedPhotoInfo.colorHex, "size" to selectedPhotoInfo.ratio.text)
        Firebase.analytics.logEvent(
            "PROFILE_PHOTO_CLICK_SHARE_IMAGE",
            bundleOf(*args),
        )
        return Unit
    }
}
