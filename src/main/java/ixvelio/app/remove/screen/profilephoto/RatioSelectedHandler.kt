package ixvelio.app.remove.screen.profilephoto

import analytics.Analytics
import ixvelio.app.remove.data.ProfilePhotoConfig
import app.util.AppUtils

class RatioSelectedHandler(
    private val activity: ProfilePhotoActivity,
) : (Any?) -> Any {

    /**
     * value must be a ProfilePhotoRatio; any other type throws.
     */
    override fun invoke(value: Any?): Any {
        val ratio = value as ProfilePhotoConfig.ProfilePhotoRatio
        val activity = activity
        ProfilePhotoActivity.applyRatioLayout(activity, ratio)
        // The layout is applied before the event, which records ratio.text as "size".
        val args = arrayOf("size" to ratio.text)
        Analytics.get().analytics.zzy(
            "PROFILE_PHOTO_CLICK_SIZE",
            AppUtils.toBundle(*args),
        )
        return Unit
    }
}
