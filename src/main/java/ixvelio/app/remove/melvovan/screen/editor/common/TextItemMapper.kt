/*
 * Turns a template Text into the editor's TextItem, putting in a default for each missing value,
 * parsing colours and finding fonts by name among the bundled font resources.
 */
package ixvelio.app.remove.melvovan.screen.editor.common

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Text

object TextItemMapper {
    fun fromText(text: Text): TextItem {
        val content = text.content.orEmpty()
        // Style and alignment are matched case-insensitively; any other value, or null, gives
        // NORMAL and CENTER.
        return TextItem(
            label = content,
            text = content,
            textSize = text.fontSize ?: 20f,
            textColor = colorOf(text.foregroundColor, Color.BLACK),
            fontRes = fontOf(text.font?.name),
            fontStyle = when (text.font?.style?.lowercase()) {
                "bold" -> Typeface.BOLD
                "italic" -> Typeface.ITALIC
                "bold_italic", "bolditalic" -> Typeface.BOLD_ITALIC
                else -> Typeface.NORMAL
            },
            backgroundColor = colorOf(text.backgroundColor, Color.TRANSPARENT),
            allCaps = text.allCaps == true,
            gravity = when (text.alignment?.lowercase()) {
                "left" -> Gravity.START
                "right" -> Gravity.END
                else -> Gravity.CENTER
            },
            characterSpacing = text.characterSpacing ?: 0f
        )
    }

    /**
     * A null or unparsable value gives the fallback, e.g. "#FF0000" parses but "red-ish" falls
     * back.
     */
    private fun colorOf(value: String?, fallback: Int): Int =
        value?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: fallback

    /** The bundled font of that name (e.g. "Inter Bold" is R.font.inter_bold), or 0 for the default. */
    private fun fontOf(name: String?): Int {
        // Each run of other characters becomes one underscore, and underscores are trimmed at the
        // ends, e.g. " Serif Display! " gives serif_display.
        val key = name?.lowercase()?.replace(Regex("[^a-z0-9]+"), "_")?.trim('_') ?: return 0
        // Reads that static field of R.font by reflection; a missing field throws and yields 0.
        return runCatching { R.font::class.java.getField(key).getInt(null) }.getOrDefault(0)
    }
}
