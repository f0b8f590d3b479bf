package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Tints the photo's foreground with the sky's average colour, where the mask is opaque. */
class SkyWizardFilterAverageColorImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    @JvmField
    var overlayColor: Int? = null

    @JvmField
    var overlayAlpha: Float = 0f

    var maskBitmap: Bitmap? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        val color = overlayColor ?: return
        val mask = maskBitmap ?: return
        val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val layer = canvas.saveLayer(bounds, null)
        paint.xfermode = null
        paint.color = Color.argb((overlayAlpha * 255).toInt().coerceIn(0, 255), Color.red(color), Color.green(color), Color.blue(color))
        canvas.drawRect(bounds, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        // The mask drawn opaque: the tint's alpha is applied once, as the save does.
        paint.alpha = 255
        canvas.drawBitmap(mask, null, bounds, paint)
        canvas.restoreToCount(layer)
    }
}
