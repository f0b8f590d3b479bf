/*
 * Slide bar that picks the brightness (HSV value) of the picker's color. Its gradient runs from
 * black to full brightness at the color's hue and saturation. The resolved color takes the
 * selector position as its value, and takes its alpha from the picker's alpha slide bar when one
 * is attached.
 */
package ixvelio.app.remove.screen.colorpicker

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import slidebar.ColorSlideBar

class BrightnessSlideBar : ColorSlideBar {
    override fun resolveColor(): Int {
        val hsvColor = FloatArray(3)
        Color.colorToHSV(color, hsvColor)
        // The selector position is used directly as V, so 0 gives black and 1 gives full
        // brightness.
        hsvColor[2] = selectorPosition
        val alphaPos = colorPickerView?.alphaSlideBar?.selectorPosition
        // With no picker or no alpha bar, the color is opaque. Otherwise the alpha is alphaPos ×
        // 255 truncated, so 0.5 gives 127.
        return if (alphaPos == null) {
            Color.HSVToColor(hsvColor)
        } else {
            val alpha = (alphaPos * 0xFF).toInt()
            Color.HSVToColor(alpha, hsvColor)
        }
    }

    override fun layoutSelector() {
        val selectorX = measuredWidth - selectorSize
        selector.x = selectorX.toFloat()
    }

    override fun applyGradient(colorPaint: Paint) {
        val hsvColor = FloatArray(3)
        Color.colorToHSV(color, hsvColor)

        // Only V changes between the two ends, from 0 (black) to 1.
        hsvColor[2] = 0f
        val colorFrom = Color.HSVToColor(hsvColor)

        hsvColor[2] = 1f
        val colorTo = Color.HSVToColor(hsvColor)

        colorPaint.shader = LinearGradient(
            0f, 0f,
            width.toFloat(), height.toFloat(),
            colorFrom, colorTo, Shader.TileMode.CLAMP
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
