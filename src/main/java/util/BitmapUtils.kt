package util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

/**
 * Bitmap helpers shared by the editors.
 */
object BitmapUtils {
    /**
     * The image's colours inside the shape's alpha (a filter run loses the transparency of a
     * cut-out); the shape is scaled to the image's size. Null when either is recycled.
     */
    @JvmStatic
    fun combine(image: Bitmap, shape: Bitmap, paint: Paint?): Bitmap? {
        if (image.isRecycled || shape.isRecycled) return null
        val result = image.copy(Bitmap.Config.ARGB_8888, true)
        val maskPaint = paint ?: Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        Canvas(result).drawBitmap(shape, null, Rect(0, 0, result.width, result.height), maskPaint)
        return result
    }
}
