/*
 * A Coil transformation that blurs a bitmap by running a sliding-window box blur twice in each
 * direction, across and then down, over an ARGB pixel array. The cache key includes the radius, so
 * results with different radii are cached apart.
 */
package editor

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/** A box blur of [radius] pixels run twice across and down, close to a gaussian. */
class BlurTransformation(
    private val context: Context,
    private val radius: Float,
) : Transformation {

    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val r = radius.toInt()
        // The radius is truncated first, so any radius below 1 (0.9, for instance) returns the
        // input bitmap untouched.
        if (r < 1) return input
        val width = input.width
        val height = input.height
        val pixels = IntArray(width * height)
        input.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        // Each round blurs rows from pixels into buffer, then columns from buffer back into
        // pixels, so after both rounds the result sits in pixels.
        repeat(2) {
            boxBlur(pixels, buffer, width, height, r, horizontal = true)
            boxBlur(buffer, pixels, width, height, r, horizontal = false)
        }
        // The output is ARGB_8888 whatever the input's config.
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return output
    }

    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        // The window covers r pixels on each side plus the centre, so r=2 gives a window of 5.
        val window = 2 * r + 1
        for (line in 0 until lines) {
            fun index(i: Int): Int {
                // Indices past either end clamp to the first or last pixel, so the edge pixels are
                // repeated to fill the window.
                val clamped = i.coerceIn(0, length - 1)
                return if (horizontal) line * width + clamped else clamped * width + line
            }
            var a = 0; var red = 0; var green = 0; var blue = 0
            // Primes the running sums with the window centred on position 0.
            for (i in -r..r) {
                val c = src[index(i)]
                // Alpha uses ushr, so an opaque pixel's top byte counts as 255 and not as a
                // negative number.
                a += c ushr 24; red += (c shr 16) and 0xFF; green += (c shr 8) and 0xFF; blue += c and 0xFF
            }
            for (i in 0 until length) {
                // Integer division truncates each average; for example, a sum of 10 over a window
                // of 3 writes 3.
                dst[index(i)] = ((a / window) shl 24) or ((red / window) shl 16) or ((green / window) shl 8) or (blue / window)
                // Slides the window one step by dropping the pixel at i-r and adding the one at
                // i+r+1, so each output pixel costs constant work whatever the radius.
                val outgoing = src[index(i - r)]
                val incoming = src[index(i + r + 1)]
                a += (incoming ushr 24) - (outgoing ushr 24)
                red += ((incoming shr 16) and 0xFF) - ((outgoing shr 16) and 0xFF)
                green += ((incoming shr 8) and 0xFF) - ((outgoing shr 8) and 0xFF)
                blue += (incoming and 0xFF) - (outgoing and 0xFF)
            }
        }
    }
}
