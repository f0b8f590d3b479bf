/*
 * Lists the seven layer adjustments, builds their slider items and creates a filter per key. items
 * maps the keys, in list order, to 0-to-100 AdjustItems with a title and a default. create wraps a
 * new GPUImage filter in an AdjustmentFilter whose setValue passes the slider value and that
 * filter's bounds to AdjustmentFilter.scaleValue.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

/** The layer adjustments, each a GPUImage filter set from the 0..100 slider; 50 leaves the image unchanged. */
object AdjustmentFilters {
    const val OPACITY = "opacity"

    /**
     * This order is the order items returns; a new key here also needs an entry in titles.
     */
    val keys = listOf("brightness", "contrast", "saturation", "exposure", "warmth", "sharpen", OPACITY)

    /**
     * OPACITY starts at 100, and any other key, unknown ones included, starts at 50.
     */
    fun defaultValue(key: String): Float = if (key == OPACITY) 100f else 50f

    fun items(): List<AdjustItem> = keys.map {
        // titles.getValue throws for a key missing from titles.
        AdjustItem(it, R.drawable.ic_editor_tool_adjust, titles.getValue(it), defaultValue(it), 0f, 100f)
    }

    private val titles = mapOf(
        "brightness" to R.string.layer_adjust_brightness, "contrast" to R.string.layer_adjust_contrast,
        "saturation" to R.string.layer_adjust_saturation, "exposure" to R.string.layer_adjust_exposure,
        "warmth" to R.string.layer_adjust_warmth, "sharpen" to R.string.layer_adjust_sharpen,
        OPACITY to R.string.edit_background_label_opacity,
    )

    /**
     * OPACITY has no branch, so it and any unknown key get null; every other call builds a fresh
     * filter, so two calls never share one.
     */
    fun create(key: String): AdjustmentFilter? = when (key) {
        "brightness" -> object : AdjustmentFilter(GPUImageBrightnessFilter()) {
            override fun setValue(value: Int) = (filter as GPUImageBrightnessFilter).setBrightness(AdjustmentFilter.scaleValue(value, -0.5f, 0.5f))
        }
        "contrast" -> object : AdjustmentFilter(GPUImageContrastFilter()) {
            override fun setValue(value: Int) = (filter as GPUImageContrastFilter).setContrast(AdjustmentFilter.scaleValue(value, 0.5f, 1.5f))
        }
        "saturation" -> object : AdjustmentFilter(GPUImageSaturationFilter()) {
            override fun setValue(value: Int) = (filter as GPUImageSaturationFilter).setSaturation(AdjustmentFilter.scaleValue(value, 0f, 2f))
        }
        "exposure" -> object : AdjustmentFilter(GPUImageExposureFilter()) {
            override fun setValue(value: Int) = (filter as GPUImageExposureFilter).setExposure(AdjustmentFilter.scaleValue(value, -1f, 1f))
        }
        "warmth" -> object : AdjustmentFilter(GPUImageWhiteBalanceFilter()) {
            // Warmth's bounds are a colour temperature, 4000 to 6000, rather than a factor like
            // the others.
            override fun setValue(value: Int) = (filter as GPUImageWhiteBalanceFilter).setTemperature(AdjustmentFilter.scaleValue(value, 4000f, 6000f))
        }
        "sharpen" -> object : AdjustmentFilter(GPUImageSharpenFilter()) {
            override fun setValue(value: Int) = (filter as GPUImageSharpenFilter).setSharpness(AdjustmentFilter.scaleValue(value, -2f, 2f))
        }
        else -> null
    }
}
