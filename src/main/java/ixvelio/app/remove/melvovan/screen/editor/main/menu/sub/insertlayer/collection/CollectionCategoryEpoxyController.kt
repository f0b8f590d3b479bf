/*
 * Shows one model per category and marks the one equal to selectedItem as selected. Clicks go
 * through handleClickListener, which ignores a click on the current selection, passes the item and
 * its index to callback, and then records the item as the new selection.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection

import melvovan.collection.CollectionCategoryItemModel
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

class CollectionCategoryEpoxyController :
    BaseListEpoxyController<ImageGraphicCategory>() {

    override fun buildModels() {
        items.forEachIndexed { index, item ->
            add(
                CollectionCategoryItemModel()
                    .id(item.id)
                    .title(item.title.orEmpty())
                    .url(item.thumbnailPath)
                    .itemSelected(selectedItem == item)
                    .clickListener { _, _, _, _ ->
                        handleClickListener(item, index)
                    }
            )
        }
    }

    private fun handleClickListener(item: ImageGraphicCategory, index: Int) {
        // A repeat click on the already selected category stops here, so callback runs only when
        // the selection changes.
        if (selectedItem == item) {
            return
        }

        callback?.invoke(item, index)

        // This runs after callback, so during the callback selectedItem still holds the previous
        // category.
        selectedItem = item
    }
}
