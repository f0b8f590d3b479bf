package app.melrotia.listeners

import android.view.View
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider

class BeforeAfterSliderClickListener(private val sliderView: BeforeAfterVideoSlider,private val clickAction: Int) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    private fun onClick(view: View) {
        // Action 0 and any unlisted value toggle. Only 1 passes the clicked view on.
        when (clickAction) {
            0 -> sliderView.onToggleClick()
            1 -> sliderView.onViewClick(view)
            else -> sliderView.onToggleClick()
        }

    }

    /**
     * The argument must be a View, or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        onClick(p1 as View)
    }
}
