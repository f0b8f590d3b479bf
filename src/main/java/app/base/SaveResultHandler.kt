package app.base

import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import android.os.Bundle
import ixvelio.app.remove.data.SaveImageResult
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

class SaveResultHandler(
    private val activity: BaseToolActivity
) {
    operator fun invoke(result: SaveImageResult?, toolType: String) {
        // With no result or no non-watermark URI, nothing is logged or opened.
        val uri = result?.nonWatermarkUri ?: return

        // Set before any tool opens, even for an unrecognised tool type.
        activity.isPickerActive = true

        // Both removal tools share one analytics event; enhance logs its own below.
        when (toolType) {
            "remove_object",
            "one_touch" -> Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_REMOVE_OBJECT",Bundle())
            else ->{}
        }
        when (toolType) {
            "passport_maker" -> activity.toolHelper.openNorviTra(uri)
            "editor" -> activity.toolHelper.openEditor(uri)
            "enhance_image" -> {
                Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_ENHANCE_IMAGE",Bundle())
                activity.toolHelper.openEnhance(uri)
            }
            "anime" -> activity.toolHelper.openAnime(uri)
            "remove_background" -> activity.toolHelper.openRemoveBackground(uri)
            "restoration" -> activity.toolHelper.openRestoration(uri)
            "restyle" -> activity.toolHelper.openRestyle(uri)
            "sky_wizard" -> activity.toolHelper.openSkyWizard(uri)
            "remove_object" -> activity.toolHelper.openRemoveObject(uri)
            "one_touch" -> activity.toolHelper.openRemoveObject(uri)
            else -> {
            }
        }
    }
}
