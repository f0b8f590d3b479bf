package ixvelio.app.remove.screen.photoeditor.filter

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter

/** One entry of the editor's filter menu: its id, the GPU filter it applies and its title. */
data class FilterItem(
    @JvmField val id: String,
    @JvmField val imageFilter: GPUImageFilter,
    @JvmField val titleRes: Int,
    /** The item's own icon, where it shows one instead of a thumbnail (the none item); 0 for none. */
    @JvmField val iconRes: Int = 0,
) {
    /** How strongly the filter applies, 0 (not at all) to 1 (fully). */
    var intensity: Float = 1f
        set(value) {
            field = value
            (imageFilter as? GPUImageLookupFilter)?.setIntensity(value)
        }

    /** A lookup-table filter can be weakened; the others apply whole. */
    val isAdjustable: Boolean get() = imageFilter is GPUImageLookupFilter

    /** The slider's range for an adjustable filter; null for the others. */
    val intensityConfig: ClosedFloatingPointRange<Float>? get() = if (isAdjustable) 0f..1f else null

    /** The intensity a filter starts with and returns to when the menu is reset. */
    val defaultIntensity: Float get() = 1f

    /** The item's setting, its intensity range; null for a filter that applies whole. */
    val setting: ClosedFloatingPointRange<Float>? get() = intensityConfig

    /** Whether the setting is shown on the selected item; the menu flips it when that item is tapped again. */
    var settingEnabled: Boolean = false
}
