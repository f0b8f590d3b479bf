/*
 * Reacts to a new crop result by showing the photo in the profile image view and, when the crop
 * carries a width-to-height ratio, turning it into a size entry that is selected and laid out.
 */
package ixvelio.app.remove.screen.profilephoto

import ixvelio.app.remove.data.ProfilePhotoConfig

class CropResultObserver(
    private val activity: ProfilePhotoActivity,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        val photoInfo = value as EditingPhotoInfo?
        if (photoInfo != null) {
            val activity = activity
            activity.binding.imProfile.setImageURI(photoInfo.uri)
            val ratio = photoInfo.photoRatio
            if (ratio != null) {
                // Width is fixed at 3.5 cm and height follows the ratio: a ratio of 0.5 gives 3.5
                // by 7.0 cm.
                val selected = ProfilePhotoConfig.ProfilePhotoRatio(
                    3.5f.toString(),
                    (3.5f / ratio).toString(),
                    "cm",
                )
                activity.ratioController.selectedItem = selected
                ProfilePhotoActivity.applyRatioLayout(activity, selected)
            }
        }
        return Unit
    }
}
