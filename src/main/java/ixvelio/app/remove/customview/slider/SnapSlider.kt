/*
 * Extends a Material slider with two listener lists. touchListeners hear each drag start.
 * valueListeners hear value changes, except a user drag near defaultValue: that drag is replaced
 * by setting the value to defaultValue, which fires this change listener again with fromUser
 * false, so valueListeners receive defaultValue.
 */
package ixvelio.app.remove.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider
import kotlin.math.abs

/** A Material slider that snaps to its [defaultValue] when dragged close to it. */
class SnapSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Slider(context, attrs) {

    var defaultValue: Float = 0f

    val touchListeners: MutableList<(SnapSlider?) -> Unit> = mutableListOf()

    val valueListeners: MutableList<(Float, Boolean) -> Unit> = mutableListOf()

    init {
        addOnSliderTouchListener(object : OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                // Iterates a copy, so a listener may add or remove listeners while it runs.
                touchListeners.toList().forEach { it(this@SnapSlider) }
            }

            override fun onStopTrackingTouch(slider: Slider) = Unit
        })
        addOnChangeListener { _, value, fromUser ->
            // Within 3% of the range from the default, a drag lands on the default itself.
            val snapDistance = (valueTo - valueFrom) * SNAP_FRACTION
            // Example: with range 0..100 and default 50, snapDistance is 3. A drag to 52.5 becomes
            // 50, while 54 passes through unchanged. A default outside the range never snaps.
            if (fromUser && value != defaultValue && defaultValue in valueFrom..valueTo &&
                abs(value - defaultValue) <= snapDistance
            ) {
                this.value = defaultValue
            } else {
                valueListeners.toList().forEach { it(value, fromUser) }
            }
        }
    }

    private companion object {
        const val SNAP_FRACTION = 0.03f
    }
}
