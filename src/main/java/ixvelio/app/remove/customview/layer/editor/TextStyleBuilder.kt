/*
 * Immutable, Parcelable text style keyed by id. Only id is required; textSize defaults to 24,
 * textColor to white, and the other fields to null.
 */
package ixvelio.app.remove.customview.layer.editor

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextStyleBuilder(
    val id: String,

    val textSize: Float = 24f,

    val textColor: Int = Color.WHITE,

    val gravity: Int? = null,

    val backgroundColor: Int? = null,

    val textAppearance: Int? = null,

    val typeface: Int? = null,

    val paintFlag: Int? = null
) : Parcelable
