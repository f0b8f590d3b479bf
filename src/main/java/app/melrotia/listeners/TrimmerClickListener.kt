/*
 * Handles clicks in the video trimmer by the clickAction code set at construction, run when the
 * listener is invoked with the clicked view.
 */
package app.melrotia.listeners

import android.view.View
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.screen.video.enhance.view.VideoTrimmerView

class TrimmerClickListener(private val trimmerView: VideoTrimmerView, private val clickAction: Int) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    private fun onClick(view: View) {
        when (clickAction) {
            0 -> trimmerView.togglePlayback()
            1 -> trimmerView.togglePlayback()
            2 -> trimmerView.onVolumeClick(view)
            else -> {
                trimmerView.binding.layoutToolTip.visibility = View.GONE
            }
        }
    }

    override fun invoke(p1: Any?) {
        onClick(p1 as View)
    }
}
