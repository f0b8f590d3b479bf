/*
 * Applies a quality choice on the quality selection view when invoked with the clicked view:
 * clickAction 0 selects FHD, and any other code selects 2K.
 */
package app.melrotia.listeners

import android.view.View
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.screen.video.enhance.view.QualitySelectionView

class QualityClickListener(private val qualityView: QualitySelectionView, private val clickAction: Int) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    private fun onClick(view: View) {
        when (clickAction) {
            0 -> qualityView.applySelection(VideoQuality.QUALITY_FHD)
            else -> qualityView.applySelection(VideoQuality.QUALITY_2K)
        }
    }

    override fun invoke(p1: Any?) {
        onClick(p1 as View)
    }
}
