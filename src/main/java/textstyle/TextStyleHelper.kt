package textstyle

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import coil.load
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** Shows a text style on a text view, and a background layer (colour or image) on a thumbnail. */
object TextStyleHelper {
    /** A font resource of 0, or one that can't be loaded, keeps the view's font family. */
    @JvmStatic
    fun applyTextStyle(view: TextView, font: Int, textStyle: Int) {
        val typeface = if (font != 0) runCatching { ResourcesCompat.getFont(view.context, font) }.getOrNull() else null
        view.setTypeface(typeface ?: view.typeface, textStyle)
    }

    /** A colour ("#RRGGBB") wins over the image (a file, content or http uri); with neither the thumbnail is cleared. */
    @JvmStatic
    fun bindThumbnail(view: ImageView, color: String?, uri: Uri?) {
        when {
            color != null -> {
                view.setImageDrawable(null)
                view.setBackgroundColor(Color.parseColor(color))
            }
            uri != null -> {
                view.setBackgroundResource(R.drawable.ic_transparent_circle)
                view.load(uri)
            }
            else -> {
                view.setBackgroundResource(R.drawable.ic_transparent_circle)
                view.setImageDrawable(null)
            }
        }
    }

    /** Gives a text view a sticker's text style. */
    @JvmStatic
    fun apply(view: TextView, style: TextStyleBuilder) {
        style.textAppearance?.let { view.setTextAppearance(it) }
        view.textSize = style.textSize
        view.setTextColor(style.textColor)
        style.gravity?.let { view.gravity = it }
        style.backgroundColor?.let { view.setBackgroundColor(it) }
        style.typeface?.let { applyTextStyle(view, it, Typeface.NORMAL) }
        style.paintFlag?.let { view.paintFlags = view.paintFlags or it }
    }
}

fun TextView.applyTextStyle(font: Int, textStyle: Int) = TextStyleHelper.applyTextStyle(this, font, textStyle)
