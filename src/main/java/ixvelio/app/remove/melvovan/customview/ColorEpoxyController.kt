/*
 * Builds the Epoxy models for a row of color swatches, optionally led by a picker tile. Each
 * public property is held through a ColorPropertyObserver given this controller and its own index
 * from 0 to 4. buildModels reads those properties, and taps write selectedItem and forward to
 * Callbacks.
 */
package ixvelio.app.remove.melvovan.customview

import com.airbnb.epoxy.EpoxyController

class ColorEpoxyController : EpoxyController() {

    var selectedItem: String? by ColorPropertyObserver(null, this, 0)

    var callbacks: Callbacks? by ColorPropertyObserver(null, this, 1)

    var colors: List<String> by ColorPropertyObserver(emptyList(), this, 2)

    var iconSizeDp: Float by ColorPropertyObserver(32f, this, 3)

    var enablePicker: Boolean by ColorPropertyObserver(true, this, 4)

    /**
     * The picker tile is added first when enabled, so the swatches always follow it.
     */
    override fun buildModels() {
        if (enablePicker) {
            colorPickerView()
        }
        colorViews()
    }

    private fun colorPickerView() {
        ColorPickerItemViewModel()
            .id("color_picker_item")
            .size(iconSizeDp)
            .clickListener { _, _, _, _ ->
                callbacks?.onColorPickerItemClicked()
            }
            .addTo(this)
    }

    private fun colorViews() {
        if (colors.isEmpty()) return
        colors.forEach { color ->
            ColorItemViewModel()
                .id(color)
                .selected(color == selectedItem)
                .color(color)
                .size(iconSizeDp)
                .clickListener { _, _, _, _ ->
                    selectedItem = color
                    // selectedItem is set before the callback runs, so the callback already sees
                    // the new selection.
                    callbacks?.onColorItemSelected(color)
                }
                .addTo(this)
        }
    }

    interface Callbacks {
        fun onColorItemSelected(color: String)
        fun onColorPickerItemClicked()
    }

}
