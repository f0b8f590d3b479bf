package ixvelio.app.remove.screen.photoeditor.adjustment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One adjustment of the photo editor's adjust menu (brightness, contrast, ...). */
class AdjustItem(
    val key: String,
    @DrawableRes val icon: Int,
    @StringRes val titleRes: Int,
    val defaultValue: Float,
    val valueFrom: Float,
    val valueTo: Float,
) {
    private var current: Float = defaultValue

    val value: Float
        get() = current

    /** Analytics' "adjust_option". */
    val id: String
        get() = key

    fun applyValue(value: Float) {
        current = value
    }

    /** The names the layer editor's adjust sub-menu uses. */
    val minValue: Float
        get() = valueFrom

    val maxValue: Float
        get() = valueTo

    val stepSize: Float
        get() = 1f

    fun setValue(value: Float) = applyValue(value)
}
