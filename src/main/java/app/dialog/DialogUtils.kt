package app.dialog

import androidx.fragment.app.FragmentManager
import app.dialogs.TextDialogFragment
import core.AppContext
import ixvelio.app.remove.R

object DialogUtils {
    /**
     * Tells the user that the image or video was saved: the title and an OK button that closes it.
     */
    @JvmStatic
    fun showSavedDialog(fragmentManager: FragmentManager, title: String) {
        val dialog = TextDialogFragment()
        dialog.titleText = title
        dialog.positiveText = AppContext.get().getString(R.string.common_ok)
        dialog.show(fragmentManager, "SavedDialog")
    }
}
