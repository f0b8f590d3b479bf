/*
 * Runs one of two actions on a RemoveWatermarkSheet, chosen by kind. Kind 0 fits the sheet to a
 * measured view. Any other kind reports a one-time watermark removal and closes the sheet.
 */
package app.dialogs

import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.karumi.dexter.R
import core.AppContext
import kotlin.jvm.internal.Lambda
import util.SnapEditPrefs
import app.ui.util.UiUtils
import app.util.AppUtils

class RemoveSheetLambda(
    val sheet: RemoveWatermarkSheet,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 must be a View here, and its measured height becomes the peek height.
                val height = (p1 as View).measuredHeight
                sheet.dialog?.let {
                    val bottomSheet =
                        it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    bottomSheet?.let { it1 ->
                        val behavior = BottomSheetBehavior.from(it1)
                        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully rather
                        // than resting at its peek height.
                        behavior.state = 3
                        behavior.peekHeight = height
                    }
                }
            }

            else -> {
                sheet.setFragmentResult(
                    "RemoveWaterMarkBottomSheet",
                    bundleOf(Pair("KEY_REMOVE_ONCE", true)),
                )
                // Stored in preferences, so the flag outlasts this sheet.
                SnapEditPrefs.putBooleanPref(AppContext.get(), "disable_watermark_by_watch_ads", true)
                sheet.dismissAllowingStateLoss()
            }
        }
        return Unit
    }
}
