package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import ixvelio.app.remove.melvovan.data.template.Template

/** Draws a template's thumbnail when it has no thumbnail image of its own. */
object TemplateBitmapLoader {

    /**
     * The template's background, targetSize pixels wide and as high as its aspect ratio gives: its
     * colour, then its image over it. Null when the image does not load.
     */
    suspend fun loadBitmap(template: Template, context: Context, targetSize: Int): Bitmap? {
        val width = targetSize.coerceAtLeast(1)
        val height = (width / template.aspectRatio.ratio).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        template.background?.color?.let { color ->
            runCatching { Color.parseColor(color) }.onSuccess { canvas.drawColor(it) }
        }
        val path = template.background?.image?.path ?: return bitmap
        val request = ImageRequest.Builder(context).data(path).size(width, height).allowHardware(false).build()
        val drawable = (context.imageLoader.execute(request) as? SuccessResult)?.drawable
        if (drawable == null) {
            bitmap.recycle()
            return null
        }
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }
}
