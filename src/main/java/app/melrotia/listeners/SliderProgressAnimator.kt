package app.melrotia.listeners

import bf.d1_2
import p4.h_2
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider
import w4.g0_2
import w4.r_2

class SliderProgressAnimator(private val playerRef: r_2, private val slider: BeforeAfterVideoSlider) {
    suspend fun animate() {
        // The loop is capped at 100000 passes instead of running forever.
        repeat(100000) {
            d1_2.q(20L)
            if ((playerRef as h_2).f()) {
                val fraction = (playerRef as g0_2).x() / (playerRef as g0_2).C().toFloat()
                val value = slider.binding.slider.valueTo * fraction
                // Out-of-range values are skipped, not clamped, so a fraction above 1, or an
                // infinite or NaN fraction from a zero total, leaves the slider unchanged.
                if (value in slider.binding.slider.valueFrom..slider.binding.slider.valueTo)
                    slider.binding.slider.value = value
            }
        }
    }
}
