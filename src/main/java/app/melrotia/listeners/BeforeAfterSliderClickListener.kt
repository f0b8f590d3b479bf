/*
 * Routes a click on the before/after slider to one of its handlers, picked by the clickAction code
 * set at construction and run when the listener is invoked with the clicked view.
 */
package app.melrotia.listeners

import android.view.View
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider

private typealias m_2 = Lambda<Unit>
private typealias k_2 = (Any?) -> Unit

class BeforeAfterSliderClickListener(private val sliderView: BeforeAfterVideoSlider,private val clickAction: Int) : m_2(1),
    k_2 {
    private fun onClick(view: View) {
        // Only code 1 passes the view on; 0 and any other code toggle.
        when (clickAction) {
            0 -> sliderView.onToggleClick()
            1 -> sliderView.onViewClick(view)
            else -> sliderView.onToggleClick()
        }

    }

    override fun invoke(p1: Any?) {
        onClick(p1 as View)
    }
}
