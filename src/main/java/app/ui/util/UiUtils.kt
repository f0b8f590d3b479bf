/*
 * The helpers are stateless and marked JvmStatic, so Java calls them like static methods. They
 * cover number clamping, colour text, filling a Bundle, country names and flags, status bar
 * styling, period text and the editor menu height.
 */
package app.ui.util

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.util.Range
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import java.io.Serializable
import java.util.Locale

object UiUtils {
    /** A value that isn't a number gives the middle of the range. */
    @JvmStatic
    fun clampOrMidpoint(value: Number, min: Float, max: Float): Float {
        val v = value.toFloat()
        // coerceIn throws when min is above max. For example, 150 in 0..100 gives 100, and NaN
        // gives 50.
        return if (v.isNaN()) (min + max) / 2f else v.coerceIn(min, max)
    }

    /** Without alpha. */
    @JvmStatic
    fun toHexColorString(color: Int): String = String.format(Locale.US, "#%06X", color and 0xFFFFFF)

    /**
     * Both ends are converted to Float before subtracting, so Range(2, 10) gives 8 and Range(5, 5)
     * gives 0.
     */
    @JvmStatic
    fun <T> rangeLength(range: Range<T>): Float where T : Number, T : Comparable<T> =
        range.upper.toFloat() - range.lower.toFloat()

    /** Other types are refused. */
    @JvmStatic
    fun putAnyValue(bundle: Bundle, key: String, value: Any) {
        // Branch order matters here: String comes before CharSequence, and Bundle before
        // Parcelable because a Bundle is Parcelable. Parcelable comes before Serializable, so a
        // value of both kinds is parcelled.
        when (value) {
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Type ${value.javaClass.name} of \"$key\" can't be put in a Bundle")
        }
    }

    /** "Viet Nam" and "vietnam" alike; null when none matches. */
    @JvmStatic
    fun countryNameToCode(name: String): String? {
        // Only letters are kept and lowercased, so spaces, hyphens and case don't count. A name
        // with no letters returns null before any search.
        val wanted = name.filter { it.isLetter() }.lowercase(Locale.ROOT)
        if (wanted.isEmpty()) return null
        // Each ISO country's English display name is reduced the same way, and the first code
        // whose name matches is returned.
        return Locale.getISOCountries().firstOrNull { code ->
            Locale("", code).getDisplayCountry(Locale.ENGLISH).filter { it.isLetter() }.lowercase(Locale.ROOT) == wanted
        }
    }

    /** Made of regional indicator letters. */
    @JvmStatic
    fun toFlagEmoji(code: String): String? {
        val letters = code.uppercase(Locale.ROOT)
        // Anything but exactly two ASCII letters, such as "USA", returns null.
        if (letters.length != 2 || !letters.all { it in 'A'..'Z' }) return null
        // Each letter is offset from regional indicator A at U+1F1E6. For "us", U (20) and S (18)
        // become U+1F1FA and U+1F1F8.
        return letters.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
    }

    /** Dark icons when lightIcons is false. */
    @JvmStatic
    fun setStatusBar(activity: Activity, colorRes: Int, lightIcons: Boolean) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        // isAppearanceLightStatusBars set to true means dark icons, which is why lightIcons is
        // negated.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = !lightIcons
    }

    /** The settings back arrow, built on first use. */
    var instance: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** An ISO 8601 period ("P1W", "P3D") in words, e.g. "1 week"; "" when it can't be read. */
    @JvmStatic
    fun formatRelativeTime(resources: android.content.res.Resources, isoPeriod: String?): String {
        // Any exception thrown while parsing returns an empty string rather than propagating.
        val period = try {
            org.joda.time.Period.parse(isoPeriod)
        } catch (e: Exception) {
            return ""
        }
        // Only years, months, weeks and days are read; zero parts are dropped and the rest are
        // joined by spaces. So "PT5H" or "P0D" gives an empty string.
        return listOf(
            period.years to ixvelio.app.remove.R.plurals.period_years,
            period.months to ixvelio.app.remove.R.plurals.period_months,
            period.weeks to ixvelio.app.remove.R.plurals.period_weeks,
            period.days to ixvelio.app.remove.R.plurals.period_days,
        ).filter { it.first > 0 }
            .joinToString(" ") { (count, id) -> resources.getQuantityString(id, count, count) }
    }

    /** A full-screen tool takes the taller menu. */
    @JvmStatic
    fun getMenuHeight(tool: ixvelio.app.remove.screen.photoeditor.navigation.EditorTool, context: android.content.Context): Int =
        context.resources.getDimensionPixelSize(
            if (tool.isCurrentTabFullScreen) ixvelio.app.remove.R.dimen.melvovan_editor_menu_height
            else ixvelio.app.remove.R.dimen.melvovan_editor_main_menu_height
        )
}
