package app.removeobject

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.abs
import kotlin.math.max

/** The remove-text screen's on-device text check: pixels that stand out from their 5x5 neighbourhood. */
class PremiumPlanSheet(context: Context) {

    /** True when such pixels exceed a thousandth of the image; accuracy 0.5 asks for a luminance step of 50. */
    fun containsText(bitmap: Bitmap, accuracy: Float): Boolean {
        val scale = max(1, max(bitmap.width, bitmap.height) / SIDE)
        val image = if (scale == 1) bitmap else Bitmap.createScaledBitmap(bitmap, bitmap.width / scale, bitmap.height / scale, true)
        val w = image.width
        val h = image.height
        val pixels = IntArray(w * h)
        image.getPixels(pixels, 0, w, 0, 0, w, h)
        val luminance = IntArray(pixels.size) { (Color.red(pixels[it]) * 299 + Color.green(pixels[it]) * 587 + Color.blue(pixels[it]) * 114) / 1000 }
        val step = accuracy * 100
        var strokes = 0
        for (y in 0 until h) {
            for (x in 0 until w) {
                var sum = 0
                var n = 0
                for (yy in max(0, y - 2)..minOf(h - 1, y + 2)) {
                    for (xx in max(0, x - 2)..minOf(w - 1, x + 2)) {
                        sum += luminance[yy * w + xx]
                        n++
                    }
                }
                if (abs(luminance[y * w + x] - sum / n) > step) strokes++
            }
        }
        return strokes * 1000 > w * h
    }

    private companion object {
        /** Larger images are scaled down to about this side. */
        const val SIDE = 512
    }
}
