package home

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.screen.picker.ImagePickerActivity

/** Builds the picker intent for a home service; the picker routes on to the tool named by FEATURE. */
class IntentHandler {
    fun pickerIntent(context: Context, service: String): Intent =
        Intent(context, ImagePickerActivity::class.java)
            .putExtra("FEATURE", service)
            .putExtra("SHOULD_SEND_RESULT", false)
}
