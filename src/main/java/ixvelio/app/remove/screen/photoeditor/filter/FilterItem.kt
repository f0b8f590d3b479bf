package ixvelio.app.remove.screen.photoeditor.filter

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter

/** One entry of the editor's filter menu: its id, the GPU filter it applies and its title. */
data class FilterItem(
    @JvmField val id: String,
    @JvmField val imageFilter: GPUImageFilter,
    @JvmField val titleRes: Int,
    /** The item's own icon instead of a thumbnail (the none item); 0 for none. */
    @JvmField val iconRes: Int = 0,
) {
    var intensity: Float = 1f
        set(value) {
            field = value
            (imageFilter as? GPUImageLookupFilter)?.setIntensity(value)
        }

    /** A lookup-table filter can be weakened; the others apply whole. */
    val isAdjustable: Boolean get() = imageFilter is GPUImageLookupFilter

    val intensityConfig: ClosedFloatingPointRange<Float>? get() = if (isAdjustable) 0f..1f else null

    val defaultIntensity: Float get() = 1f

    val setting: ClosedFloatingPointRange<Float>? get() = intensityConfig

    /** The menu flips it when the selected item is tapped again. */
    var settingEnabled: Boolean = false
}
