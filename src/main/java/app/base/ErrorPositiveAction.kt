package app.base

import android.app.Dialog
import app.dialogs.DialogOptionCallback
import error.ErrorKind

/** The main button of an error sheet; callback closes the dialog and acts on the error. */
class ErrorPositiveAction(
    private val activity: BaseToolActivity,
    private val textRes: Int,
    val errorType: ErrorKind,
    private val callback: (Dialog?) -> Unit,
) : DialogOptionCallback {
    override fun getLabel(): String = activity.getString(textRes)

    override fun onSelected(dialog: Dialog?) {
        callback(dialog)
    }
}
