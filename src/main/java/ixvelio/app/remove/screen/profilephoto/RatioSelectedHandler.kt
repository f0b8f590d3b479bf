/*
 * Handles a size choice by laying out the preview for the chosen ratio and logging the size label
 * to Firebase Analytics.
 */
package ixvelio.app.remove.screen.profilephoto

import androidx.core.os.bundleOf
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import ixvelio.app.remove.data.ProfilePhotoConfig
import androidx.core.os.bundleOf

class RatioSelectedHandler(
    private val activity: ProfilePhotoActivity,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        val ratio = value as ProfilePhotoConfig.ProfilePhotoRatio
        val activity = activity
        ProfilePhotoActivity.applyRatioLayout(activity, ratio)
        // The event carries the ratio's display text, not its numeric width and height.
        val args = arrayOf("size" to ratio.text)
        Firebase.analytics.logEvent(
            "PROFILE_PHOTO_CLICK_SIZE",
            bundleOf(*args),
        )
        return Unit
    }
}
