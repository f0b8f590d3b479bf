/*
 * Handles clicks in the graphic panel: kind 0 scrolls the item grid to a clicked category, and any
 * other kind passes a clicked item to the panel.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import androidx.recyclerview.widget.GridLayoutManager
import model.GraphicCategory
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape as GraphicItem
import kotlin.math.abs

internal class GraphicScrollHandler(
    private val panel: GraphicFragment,
    private val kind: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(a: Any?, b: Any?) {
        when (kind) {
            0 -> {
                val category = a as GraphicCategory
                val categoryIndex = (b as Number).toInt()
                panel.isScrolling = false
                val controller = panel.categoryController.selectedItem
                // Index of the currently selected category, or 0 when none is selected or it is
                // not in the list.
                val checkedCategory = if (controller == null) {
                    0
                } else {
                    panel.categoryController.items.indexOf(controller).takeIf { it >= 0 } ?: 0
                }

                val lm = panel.itemRecyclerView.layoutManager as GridLayoutManager
                val spanCount = lm.spanCount
                val items = panel.itemController.items
                var targetPosition = items.indexOfLast { it.category == category.id }
                var pos = items.indexOfFirst { it.category == category.id }
                // Both indices are -1 when no item has this category, and then nothing scrolls.
                if (targetPosition >= 0 && pos >= 0) {
                    // scroll to the middle of the category's items, one row earlier
                    pos += targetPosition
                    pos /= 2
                    // For example, items 12 to 29 with 3 columns give (12 + 29) / 2 = 20, and
                    // minus 3 gives 17.
                    pos -= spanCount
                    // Nearby categories, at index distance 0 or 1, animate the scroll; farther
                    // jumps, such as from 0 to 4, move at once.
                    if (abs(categoryIndex - checkedCategory) <= 1) {
                        panel.itemRecyclerView.smoothScrollToPosition(pos)
                    } else {
                        panel.itemRecyclerView.scrollToPosition(pos)
                    }
                }
            }

            else -> {
                val item = a as GraphicItem
                val itemIndex = (b as Number).toInt()
                panel.onItemSelected(item)
            }
        }
    }
}
