package ixvelio.app.remove.norvitra.screen.editor.preview.adjust

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** The preview's adjustments, with the title and icon of their tile. */
enum class FilterType(val titleRes: Int, val iconRes: Int) {
    ROTATE(R.string.passport_rotate, R.drawable.ic_crop_rotate),
    FLIP_VERTICAL(R.string.passport_flip_vertical, R.drawable.ic_crop_flip),
    FLIP_HORIZONTAL(R.string.passport_flip_horizontal, R.drawable.ic_crop_flip),
    AUTO_LIGHT(R.string.passport_auto_light, R.drawable.ic_editor_tool_adjust),
}

/** One adjustment tile: its GPU filter, its kind and the slider's range and start value. */
data class FilterItem(
    val name: String,
    val filter: GPUImageFilter,
    val type: FilterType,
    val min: Float,
    val max: Float = 100f,
    val defaultValue: Float = 0f,
) {
    val info: FilterType get() = type
}

inline fun EpoxyController.adjustItem(block: AdjustItemViewModel.() -> Unit) {
    AdjustItemViewModel().apply(block).addTo(this)
}
