package ixvelio.app.remove.melvovan.screen.editor.common

import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcelable
import android.view.Gravity
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** A text layer's content and style; also a preset style of the add-text dialog, its text being its label. */
@Keep
@Parcelize
data class TextItem(
    val id: String = "",
    val label: String = "",
    val text: String = label,
    val textSize: Float = 20f,
    val textColor: Int = Color.BLACK,
    val fontRes: Int = 0,
    val fontStyle: Int = Typeface.NORMAL,
    val backgroundColor: Int = Color.TRANSPARENT,
    val allCaps: Boolean = false,
    val gravity: Int = Gravity.CENTER,
    val characterSpacing: Float = 0f
) : Parcelable {
    val font: Int
        get() = fontRes

    val textStyle: Int
        get() = fontStyle
}
