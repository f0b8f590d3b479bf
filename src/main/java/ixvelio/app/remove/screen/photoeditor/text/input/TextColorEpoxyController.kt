/*
 * Builds the text color row: an add-color item first, then one item per color string, with the
 * item equal to selectedItem marked as selected. Any change to the selection, callbacks or colors
 * rebuilds the models.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class TextColorEpoxyController : EpoxyController() {

    var selectedItem by Delegates.observable<String?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var callbacks by Delegates.observable<Callbacks?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var colors by Delegates.observable(emptyList<String>()) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        colorPickerView()
        colorViews()
    }

    private fun colorPickerView() {
        textAddColorItemView {
            id("color_picker_item")
            clickListener { _ ->
                callbacks?.onColorPickerItemClicked()
            }
        }
    }

    private fun colorViews() {
        if (colors.isEmpty()) {
            return
        }

        colors.forEach { color ->
            @Suppress("IMPLICIT_CAST_TO_ANY")
            textColorItemView {
                id(color)
                // Color strings serve as both model ids and selection keys, compared by string
                // equality.
                itemSelected(selectedItem == color)
                color(color)
                clickListener { _, _, _, _ ->
                    selectedItem = color
                    callbacks?.onColorItemSelected(color)
                }
            }
        }
    }

    interface Callbacks {
        fun onColorItemSelected(color: String)

        fun onColorPickerItemClicked()
    }
}
