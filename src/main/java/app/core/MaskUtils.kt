/*
 * Unions mask bitmaps by drawing one over the other with LIGHTEN blending.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/** Mask bitmaps: white where something is marked. */
object MaskUtils {
    /** At the first mask's size. */
    fun combine(mask: Bitmap, other: Bitmap?): Bitmap {
        // A mutable copy leaves the input mask untouched.
        val out = mask.copy(Bitmap.Config.ARGB_8888, true)
        if (other != null) {
            // LIGHTEN keeps the larger value of each channel, so a pixel that is white in either
            // mask stays white.
            val paint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.LIGHTEN) }
            Canvas(out).drawBitmap(Bitmap.createScaledBitmap(other, out.width, out.height, true), 0f, 0f, paint)
        }
        return out
    }
}
