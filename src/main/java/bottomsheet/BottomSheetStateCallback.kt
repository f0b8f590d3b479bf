/*
 * Listens to a bottom sheet's state and dismisses the owning dialog fragment once the sheet is
 * hidden; it ignores slide offsets.
 */
package bottomsheet

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A sheet dragged away (hidden) is dismissed. */
class BottomSheetStateCallback(private val fragment: DialogFragment, private val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only STATE_HIDDEN dismisses; the collapsed, expanded and dragging states leave the
        // dialog open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) fragment.dismiss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
