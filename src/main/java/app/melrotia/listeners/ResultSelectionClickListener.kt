/*
 * Sets which tab the enhancer result view shows when invoked with the clicked view, chosen by the
 * clickAction code set at construction.
 */
package app.melrotia.listeners

import android.view.View
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.screen.video.enhance.view.VideoEnhancerResultSelectionView

class ResultSelectionClickListener(private val resultView: VideoEnhancerResultSelectionView, private val clickAction: Int) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    private fun onClick(view: View) {
        // Every code above 1 falls through to RESULT.
        when (clickAction) {
            0 -> resultView.selection = AnimeResultTab.ORIGIN
            1 -> resultView.selection = AnimeResultTab.COMPARE
            else -> resultView.selection = AnimeResultTab.RESULT
        }
    }

    override fun invoke(p1: Any?) {
        onClick(p1 as View)
    }
}
