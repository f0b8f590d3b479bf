package ixvelio.app.remove.melvovan.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/** A slider centred on zero; [changeListeners] hear user drags only, not values set from code. */
class MiddleSlider(context: Context, attrs: AttributeSet?) : Slider(context, attrs) {
    val changeListeners = mutableListOf<(Float) -> Unit>()

    init {
        addOnChangeListener { _, value, fromUser -> if (fromUser) changeListeners.forEach { it(value) } }
    }
}
