package extensions

import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustmentFilters
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustmentItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup

/** Turns a layer's stored adjustments into filters. */
object ClickBinder {
    /** Every adjustment, at the layer's value where it has one, else at its default. */
    @JvmStatic
    fun toFilterAdjustments(adjusts: List<LayerAdjust>): List<AdjustmentItem> =
        AdjustmentFilters.keys.map { key ->
            val default = AdjustmentFilters.defaultValue(key)
            val value = adjusts.firstOrNull { it.id == key }?.value ?: default
            AdjustmentItem(key, value, default, AdjustmentFilters.create(key))
        }

    /** The changed adjustments' filters in one group; null when none changed. */
    @JvmStatic
    fun toFilter(adjustments: List<AdjustmentItem>): GPUImageFilter? {
        val filters = adjustments.filter { it.filter != null && it.value != it.defaultValue }.map {
            it.filter.setValue(it.value.toInt())
            it.filter.filter
        }
        return if (filters.isEmpty()) null else GPUImageFilterGroup(filters)
    }
}
