/*
 * Builds one cell per category, marking the cell equal to selectedItem. A click on a different
 * category fires the callback and then records that category as selected.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

class TemplateCategoryController : BaseListEpoxyController<MelvoVanHomeTemplateCategory>() {

    override fun buildModels() {
        for ((index, item) in items.withIndex()) {
            CategoryItemModel()
                .id("" + item)
                .title(item.titleName)
                .itemSelected(selectedItem == item)
                .clickListener { _, _, _, _ ->
                    handleClickListener(item, index)
                }.addTo(this)
        }
    }

    private fun handleClickListener(item: MelvoVanHomeTemplateCategory, index: Int) {
        // Clicking the current category does nothing, and because the callback runs first, it
        // still sees the previous selection in selectedItem.
        if (selectedItem == item) return
        callback?.invoke(item, index)
        selectedItem = item
    }

}
