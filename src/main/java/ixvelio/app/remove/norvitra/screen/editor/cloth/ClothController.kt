/*
 * Shows a leading "none" entry followed by the cloth items, with at most one highlighted: none
 * while selectedItem is null, otherwise the item equal to it. Every tap goes through
 * onItemSelected, which updates the selection and then reports to callback.
 */
package ixvelio.app.remove.norvitra.screen.editor.cloth

import android.view.View
import clothmodels.clothItem
import clothmodels.noneItem
import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

class ClothController : BaseListEpoxyController<ClothItem>() {

  override fun buildModels() {
    noneItem {
      id("none_item")
      itemSelected(selectedItem == null)
      clickListener { _ ->
        onItemSelected(ClothItem.EMPTY, -1)
      }
    }
    items.forEachIndexed { index, clothItem ->
      clothItem {
        id(clothItem.toString())
        item(clothItem)
        itemSelected(selectedItem == clothItem)
        clickListener { _ -> onItemSelected(clothItem, index) }
      }
    }
  }

  private fun onItemSelected(clothItem: ClothItem, index: Int) {
    // Tapping the selected cloth again, or the none entry, clears the selection, yet callback
    // still gets the tapped item, e.g. ClothItem.EMPTY with index -1 for none.
    selectedItem = if (clothItem == selectedItem || clothItem == ClothItem.EMPTY) null else clothItem
    callback?.invoke(clothItem, index)
  }

  fun update(items: List<ClothItem>) {
    this.items = items
  }

  companion object {
    /** The "none" item's tap, for the merged click listener (ClickHandler kind 19). */
    @JvmStatic
    fun onNoneItemClicked(controller: ClothController, view: View?) {
      controller.onItemSelected(ClothItem.EMPTY, -1)
    }
  }
}
