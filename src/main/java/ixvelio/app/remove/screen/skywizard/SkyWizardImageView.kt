package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows the chosen sky, cut out wherever the mask is opaque (the foreground), so the sky shows
 * only where the photo's sky was. As the compare preview it shows the original photo instead.
 */
class SkyWizardImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    var maskBitmap: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    override fun onDraw(canvas: Canvas) {
        val mask = maskBitmap ?: return super.onDraw(canvas)
        val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val layer = canvas.saveLayer(bounds, null)
        super.onDraw(canvas)
        canvas.drawBitmap(mask, null, bounds, maskPaint)
        canvas.restoreToCount(layer)
    }

    /**
     * While the compare button is held the original photo covers the edited one.
     */
    fun showOriginal(show: Boolean) {
        visibility = if (show) VISIBLE else GONE
    }
}
