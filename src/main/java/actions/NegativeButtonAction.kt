package actions

import android.app.Dialog
import app.base.BaseToolActivity
import app.dialogs.DialogOptionCallback

/** The dismissing button of an error sheet, labelled with the string resource textRes. */
class NegativeButtonAction(private val activity: BaseToolActivity, private val textRes: Int) : DialogOptionCallback {
    override fun getLabel(): String = activity.getString(textRes)

    override fun onSelected(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
