package util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.media.ThumbnailUtils
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo

object BitmapUtils {
    /** The image's colours inside the shape's alpha (a filter run loses a cut-out's transparency); null when either is recycled. */
    @JvmStatic
    fun combine(image: Bitmap, shape: Bitmap, paint: Paint?): Bitmap? {
        if (image.isRecycled || shape.isRecycled) return null
        val result = image.copy(Bitmap.Config.ARGB_8888, true)
        val maskPaint = paint ?: Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        Canvas(result).drawBitmap(shape, null, Rect(0, 0, result.width, result.height), maskPaint)
        return result
    }

    /** Draws the bitmap as the preview shows it: fitted, centred, then moved, scaled and turned as the user left its view. */
    @JvmStatic
    fun drawTransformedBitmap(bitmap: Bitmap, canvas: Canvas, transform: NorviTraLayerTransformInfo) {
        val fit = minOf(canvas.width.toFloat() / bitmap.width, canvas.height.toFloat() / bitmap.height)
        val toCanvas = if (transform.imageWidth > 0) canvas.width.toFloat() / transform.imageWidth else 1f
        val centerX = canvas.width / 2f
        val centerY = canvas.height / 2f
        val matrix = Matrix()
        matrix.postScale(fit, fit)
        matrix.postTranslate(centerX - bitmap.width * fit / 2f, centerY - bitmap.height * fit / 2f)
        matrix.postScale(transform.scaleX, transform.scaleY, centerX, centerY)
        matrix.postRotate(transform.rotation, centerX, centerY)
        matrix.postTranslate(transform.translateX * toCanvas, transform.translateY * toCanvas)
        canvas.drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
    }

    /** The bitmap scaled to cover width x height and cut to that size around its centre. */
    @JvmStatic
    fun centerCrop(bitmap: Bitmap, width: Int, height: Int): Bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height)
}
