package ixvelio.app.remove.screen.photoeditor.adjustment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One adjustment of the photo editor's adjust menu (brightness, contrast, ...): its key, its tile's
 * icon and title, the slider's range and default, and the value the user set.
 */
class AdjustItem(
    val key: String,
    @DrawableRes val icon: Int,
    @StringRes val titleRes: Int,
    val defaultValue: Float,
    val valueFrom: Float,
    val valueTo: Float,
) {
    private var current: Float = defaultValue

    /** The value the user set. */
    val value: Float
        get() = current

    /** The key under which the menu reports the adjustment (analytics' "adjust_option"). */
    val id: String
        get() = key

    /** Sets the adjustment's value. */
    fun applyValue(value: Float) {
        current = value
    }

    /** The layer editor's adjust sub-menu (its `FilterItem`) reads the slider's range and sets the value under these names. */
    val minValue: Float
        get() = valueFrom

    val maxValue: Float
        get() = valueTo

    val stepSize: Float
        get() = 1f

    fun setValue(value: Float) = applyValue(value)
}
