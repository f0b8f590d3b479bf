/*
 * Builds a title whose trailing logo word stands out in bold, in the brand colour and at its own
 * size.
 */
package text

import android.content.Context
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import ixvelio.app.remove.R

object SpanUtils {
    /** The title followed by the logo word, bold in the brand colour at [logoSizeSp]. */
    fun titleWithLogo(context: Context, title: String, logo: String, logoSizeSp: Float): CharSequence =
        buildSpannedString {
            append(title)
            append(' ')
            // AbsoluteSizeSpan's second argument true reads the size as sp, so it scales with the
            // font setting. A fractional size is truncated, so 22.7 becomes 22.
            inSpans(
                StyleSpan(Typeface.BOLD),
                AbsoluteSizeSpan(logoSizeSp.toInt(), true),
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.brand)),
            ) { append(logo) }
        }
}
