package ixvelio.app.remove.melvovan.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/**
 * A slider whose range is centred on zero (the shadow's direction, -100 to 100). Its
 * [changeListeners] hear the values a user drags to, not the ones set from code.
 */
class MiddleSlider(context: Context, attrs: AttributeSet?) : Slider(context, attrs) {
    val changeListeners = mutableListOf<(Float) -> Unit>()

    init {
        addOnChangeListener { _, value, fromUser -> if (fromUser) changeListeners.forEach { it(value) } }
    }
}
