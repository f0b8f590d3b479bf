package app.dialog

import androidx.fragment.app.FragmentManager
import anime.result.SavedImagePopup

object DialogUtils {
    /**
     * Tells the user that the image or video was saved: the "saved" notice with the title.
     */
    @JvmStatic
    fun showSavedDialog(fragmentManager: FragmentManager, title: String) {
        SavedImagePopup.show(fragmentManager, title)
    }
}
