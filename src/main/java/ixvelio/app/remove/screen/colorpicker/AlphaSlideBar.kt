/*
 * Slide bar that picks the alpha of the picker's current color. A checkerboard is painted once per
 * size into a bitmap, and onDraw draws it before the base class paints the gradient on top. The
 * gradient runs from fully transparent to fully opaque for the same hue, saturation and value. The
 * selector's position maps to an alpha between 0 and 255.
 */
package ixvelio.app.remove.screen.colorpicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import colorpicker.CheckerboardDrawable
import slidebar.ColorSlideBar

class AlphaSlideBar : ColorSlideBar {
    private var bitmap: Bitmap? = null
    private val checkerboardDrawable = CheckerboardDrawable()

    /**
     * Hue, saturation and value come from color, and alpha is selectorPosition × 255 truncated.
     * For example, 0.5 gives 127.
     */
    override fun resolveColor(): Int {
        val hsvColor = FloatArray(3)
        Color.colorToHSV(color, hsvColor)

        return Color.HSVToColor((selectorPosition * 255).toInt(), hsvColor)
    }

    override fun layoutSelector() {
        // Places the selector at the right edge, one selector width in from the end.
        val selectorX = measuredWidth - selectorSize
        selector.x = selectorX.toFloat()
    }

    override fun applyGradient(colorPaint: Paint) {
        val hsvColor = FloatArray(3)
        Color.colorToHSV(color, hsvColor)

        // Both ends share the HSV values and differ only in alpha, 0 and 0xFF. The gradient runs
        // diagonally from the top-left corner to the bottom-right.
        val colorFrom = Color.HSVToColor(0, hsvColor)
        val colorTo = Color.HSVToColor(0xFF, hsvColor)

        colorPaint.shader = LinearGradient(
            0f, 0f,
            measuredWidth.toFloat(), measuredHeight.toFloat(),
            colorFrom, colorTo, Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(c: Canvas) {
        // The checkerboard is drawn first so it shows through the translucent gradient drawn by
        // super.onDraw.
        c.drawBitmap(bitmap!!, 0f, 0f, null)

        super.onDraw(c)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bitmap is rebuilt for every positive size; zero or negative sizes leave the previous
        // bitmap in place.
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val bmpCanvas = Canvas(bitmap!!)

            val bmpRight = bmpCanvas.width
            val bmpBottom = bmpCanvas.height

            checkerboardDrawable.setBounds(0, 0, bmpRight, bmpBottom)
            checkerboardDrawable.draw(bmpCanvas)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
