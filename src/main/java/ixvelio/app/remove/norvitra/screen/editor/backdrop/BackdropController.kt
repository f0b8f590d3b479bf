/*
 * Lists backdrop items as Epoxy models, highlighting the one equal to the shared selectedItem and
 * reporting taps through callback with the item and its position. A tap always selects and never
 * toggles off, and update only auto-picks the first entry while nothing is chosen.
 */
package ixvelio.app.remove.norvitra.screen.editor.backdrop

import backdropmodels.backdropItem
import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

class BackdropController :
    BaseListEpoxyController<ClothItem>() {
    override fun buildModels() {
        items.forEachIndexed { index, clothItem ->
            backdropItem {
                id(clothItem.toString())
                item(clothItem)
                itemSelected(selectedItem == clothItem)
                clickListener { _ ->
                    onItemSelected(clothItem, index)
                }
            }
        }
    }

    private fun onItemSelected(clothItem: ClothItem, index: Int) {
        selectedItem = clothItem
        callback?.invoke(clothItem, index)
    }

    fun setDataAndAutoSelect(items: List<ClothItem>) {
        this.items = items
        // On an empty list nothing is picked and callback is not called; otherwise the first item
        // is reported with index 0.
        items.firstOrNull()?.let {
            selectedItem = it
            callback?.invoke(it, 0)
        }
    }

    /** The backdrops offered: the first is picked when nothing is yet. */
    fun update(items: List<ClothItem>) {
        if (selectedItem == null) setDataAndAutoSelect(items) else this.items = items
    }
}
