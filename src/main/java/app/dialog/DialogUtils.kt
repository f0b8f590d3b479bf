/*
 * Opens the saved-image popup with a title.
 */
package app.dialog

import androidx.fragment.app.FragmentManager
import anime.result.SavedImagePopup

object DialogUtils {
    /**
     * Lets Java call it statically.
     */
    @JvmStatic
    fun showSavedDialog(fragmentManager: FragmentManager, title: String) {
        SavedImagePopup.show(fragmentManager, title)
    }
}
