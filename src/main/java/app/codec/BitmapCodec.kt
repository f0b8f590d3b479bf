/*
 * Converts between bitmaps and base64 PNG text for requests and responses.
 */
package app.codec

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Masks and images as the server sends them: base64 PNG.
 */
object BitmapCodec {
    fun decodeBase64(data: String): Bitmap? {
        // Base64.decode throws IllegalArgumentException on malformed text, and bytes that aren't
        // an image make decodeByteArray return null.
        val bytes = Base64.decode(data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun encodeBase64(bitmap: Bitmap, context: Context): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        // NO_WRAP keeps the output on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
