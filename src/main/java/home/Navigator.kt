package home

import android.content.Intent
import app.base.BaseToolActivity
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity

/** Opens a service from home, a deep link or a shortcut, through its picker. */
class Navigator(private val activity: BaseToolActivity, private val intentHandler: IntentHandler) {
    fun openService(service: String) {
        // The pick that comes back may switch tools only while the picker is active.
        activity.isPickerActive = true
        when (service) {
            "anime" -> activity.openAnimePicker()
            "editor" -> activity.openEditorPicker()
            "enhance_image" -> activity.openEnhanceImagePicker()
            "remove_background" -> activity.openRemoveBackgroundPicker()
            "restyle" -> activity.openRestylePicker()
            "sky_wizard" -> activity.openSkyWizardPicker()
            "enhance_video" -> activity.openVideoEnhancer()
            // The passport / ID photo maker picks its photo itself, once a template is chosen.
            "passport" -> activity.startActivity(Intent(activity, NorviTraHomeComposeActivity::class.java))
            else -> activity.removeObjectLauncher.launch(intentHandler.pickerIntent(activity, service))
        }
    }
}
