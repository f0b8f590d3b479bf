package imageutils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import app.codec.BitmapCodec

/** The part of the bitmap inside rect (clamped) as base64 PNG; empty when the part is. */
fun Bitmap.cropToBase64(context: Context, rect: RectF): String {
    val left = rect.left.toInt().coerceIn(0, width)
    val top = rect.top.toInt().coerceIn(0, height)
    val right = rect.right.toInt().coerceIn(left, width)
    val bottom = rect.bottom.toInt().coerceIn(top, height)
    if (right == left || bottom == top) return ""
    return BitmapCodec.encodeBase64(Bitmap.createBitmap(this, left, top, right - left, bottom - top), context)
}
