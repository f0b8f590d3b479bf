/*
 * Handles a saved image by tool type. If the result has a non-watermarked uri, it marks the picker
 * active, logs analytics for some tools and sends the uri to one toolHelper action.
 */
package app.base

import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import android.os.Bundle
import ixvelio.app.remove.data.SaveImageResult

class SaveResultHandler(
    private val activity: BaseToolActivity
) : (SaveImageResult?, String) -> Unit {
    override operator fun invoke(result: SaveImageResult?, toolType: String) {
        // A null result or a null nonWatermarkUri returns before any flag change, analytics event
        // or routing.
        val uri = result?.nonWatermarkUri ?: return

        activity.isPickerActive = true

        // remove_object and one_touch log the same analytics event, and other tool types log
        // nothing here.
        when (toolType) {
            "remove_object",
            "one_touch" -> Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_REMOVE_OBJECT",Bundle())
            else ->{}
        }
        // Unknown tool types reach an empty branch, so only the flag and any analytics take
        // effect.
        when (toolType) {
            "passport_maker" -> activity.toolHelper.saveImage(uri)
            "editor" -> activity.toolHelper.exportImage(uri)
            "enhance_image" -> {
                Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_ENHANCE_IMAGE",Bundle())
                activity.toolHelper.shareImage(uri)
            }
            "anime" -> activity.toolHelper.importImage(uri)
            "remove_background" -> activity.toolHelper.editImage(uri)
            "restoration" -> activity.toolHelper.uploadImage(uri)
            "restyle" -> activity.toolHelper.cropImage(uri)
            "sky_wizard" -> activity.toolHelper.previewImage(uri)
            "remove_object" -> activity.toolHelper.removeBackground(uri)
            "one_touch" -> activity.toolHelper.removeBackground(uri)
            else -> {
            }
        }
    }
}
