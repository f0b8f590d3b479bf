/*
 * Handles taps on the photo guide's close and next controls, logging a separate analytics event
 * for each before dismissing the sheet. For next, it reads the checkbox from the sheet's binding
 * and, when ticked, stores KEY_NOT_SHOW_GUIDE_LINE as true in preferences.
 */
package app.passport2

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import core.AppContext
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import ixvelio.app.remove.IxveLioApplication
import util.SnapEditPrefs

class PhotoGuideClickListener(
    private val sheet: PhotoGuideBottomSheet,
    private val kind: Int, // 0 = close, 1 = next
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        onClick(view)
    }

    fun onClick(view: View) {
        // Any kind other than 0 takes the next branch.
        when (kind) {
            0 -> {
                val bundle = Bundle()
                Firebase.analytics.logEvent("PASSPORT_MAKER_PHOTO_GUIDE_CLICK_CLOSE", bundle)
                sheet.dismiss()
            }
            else -> {
                val bundle = Bundle()
                Firebase.analytics.logEvent("PASSPORT_MAKER_PHOTO_GUIDE_CLICK_NEXT", bundle)
                // The sheet's view must still exist here, since the binding is null after
                // onDestroyView.
                val binding = sheet.binding!!
                val checkbox = binding.videoView as CheckBox
                val checked = checkbox.isChecked
                // An unticked checkbox leaves the preference as it was, so the guide is not
                // re-enabled here.
                if (checked) {
                    val application = IxveLioApplication.instance
                    SnapEditPrefs.putBooleanPref(
                        AppContext.get(),
                        "KEY_NOT_SHOW_GUIDE_LINE",
                        true,
                    )
                }
                sheet.dismiss()
            }
        }
    }
}
