/*
 * A single callback type whose flag picks the action: 0 stores a shape list in the fragment's item
 * controller, and any other value reacts to tab changes.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab

internal class GraphicListHandler(private val f: GraphicFragment, private val flag: Int) :
    (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (flag) {
            0 -> {
                // Only the List type is checked here; the element types are not.
                val list = p1 as List<ImageGraphicShape>
                f.itemController.items = list
            }

            else -> {
                val tab = p1 as InsertLayerTab?
                if (tab == InsertLayerTab.GRAPHIC) {
                    val viewModel = f.graphicViewModel
                    // Loads only when the graphic tab is shown and isLoaded is false, so switching
                    // tabs again does not start a new load while isLoaded stays true.
                    if (!viewModel.isLoaded) {
                        with(viewModel) { viewModelScope.launch { loadGraphicItems() } }
                    }
                }
            }
        }
    }
}
