/*
 * Each helper returns a new bitmap or draws onto the given canvas, and none keeps state apart from
 * the shared lazy GPUImage, which is built from the app context on first use. For shadows and
 * outlines the steps chain: alphaMask keeps only a bitmap's alpha, then blurAndColor paints that
 * shape in one colour, optionally blurred.
 */
package layer2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import core.AppContext
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlin.math.sqrt

/** Bitmap work of the layer editor: export drawing, text rendering and the alpha masks for outlines and shadows. */
object LayerBitmapUtils {
    /** One GPUImage reused for every filter run. */
    @JvmField
    val gpuImage: Lazy<GPUImage> = lazy { GPUImage(AppContext.get()) }

    /** Draws the bitmap at the transform's centre, width (a share of the canvas width), scale and rotation. */
    @JvmStatic
    fun drawBitmap(canvas: Canvas, bitmap: Bitmap, transformInfo: LayerTransformInfo) {
        // A zero bitmap width or aspectWidth would divide by zero below, so nothing is drawn.
        if (bitmap.width == 0 || transformInfo.aspectWidth == 0) return
        // imageWidth is in the template's aspect units: imageWidth 540 of aspectWidth 1080 on a
        // 2000 px wide canvas gives width 1000 px.
        val width = canvas.width * transformInfo.imageWidth.toFloat() / transformInfo.aspectWidth
        val scale = width / bitmap.width
        // The order matters. The bitmap's centre is moved to the origin first, so scale and
        // rotation act about it. Only then is it placed at the centre, given as fractions of the
        // canvas width and height (0.5, 0.5 is the middle).
        val matrix = Matrix().apply {
            postTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
            // A negative scaleX or scaleY mirrors the layer here, since the flip helpers work by
            // negating them.
            postScale(scale * transformInfo.scaleX, scale * transformInfo.scaleY)
            postRotate(transformInfo.rotation)
            postTranslate(transformInfo.centerX * canvas.width, transformInfo.centerY * canvas.height)
        }
        canvas.drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
    }

    @JvmStatic
    fun renderText(textItem: TextItem, context: Context, width: Int): Bitmap {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textItem.textColor
            // textSize is in sp and is turned into pixels by the screen's scaledDensity.
            textSize = textItem.textSize * context.resources.displayMetrics.scaledDensity
            letterSpacing = textItem.characterSpacing
            // A font id of 0, or one that fails to load, leaves font null, so Typeface.create
            // falls back to the default family with fontStyle.
            val font = if (textItem.fontRes != 0) runCatching { ResourcesCompat.getFont(context, textItem.fontRes) }.getOrNull() else null
            typeface = android.graphics.Typeface.create(font, textItem.fontStyle)
        }
        val text = if (textItem.allCaps) textItem.text.uppercase() else textItem.text
        // A zero or negative width is raised to 1 px so the layout and the bitmap can still be
        // built.
        val layoutWidth = width.coerceAtLeast(1)
        // Only the horizontal bits of gravity count. Anything but start/left or end/right,
        // including no horizontal gravity at all, centres the lines.
        val alignment = when (textItem.gravity and android.view.Gravity.HORIZONTAL_GRAVITY_MASK) {
            android.view.Gravity.START, android.view.Gravity.LEFT -> Layout.Alignment.ALIGN_NORMAL
            android.view.Gravity.END, android.view.Gravity.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_CENTER
        }
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, layoutWidth)
            .setAlignment(alignment)
            .build()
        // The height is kept at least 1 px, since createBitmap rejects zero sizes.
        val bitmap = Bitmap.createBitmap(layoutWidth, layout.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Filled before the text so it sits behind it; a transparent backgroundColor leaves the
        // bitmap clear.
        canvas.drawColor(textItem.backgroundColor)
        layout.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun alphaMask(bitmap: Bitmap): Bitmap = bitmap.extractAlpha()

    @JvmStatic
    fun blurAndColor(mask: Bitmap, blur: Int, color: Int): Bitmap {
        val result = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // SRC_IN replaces each pixel's colour with color while keeping the mask's alpha, so
            // the shape comes out as a flat tint.
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            this.color = color
            // blur is the radius in pixels, and zero or below skips it. The result keeps the
            // mask's size, so blur spreading past the edges is cut off.
            if (blur > 0) maskFilter = BlurMaskFilter(blur.toFloat(), BlurMaskFilter.Blur.NORMAL)
        }
        Canvas(result).drawBitmap(mask, 0f, 0f, paint)
        return result
    }

    /**
     * The growth step at which the index-th diagonal pass is made, so that growing a mask by
     * straight and diagonal passes keeps it round (a diagonal pass reaches sqrt(2) pixels).
     */
    @JvmStatic
    fun diagonalStep(index: Int): Int = (index / sqrt(2.0)).toInt()
}
