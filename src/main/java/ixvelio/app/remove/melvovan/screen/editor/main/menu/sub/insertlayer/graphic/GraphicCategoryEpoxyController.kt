/*
 * Builds one selectable model per graphic category and reports clicks, with their positions,
 * through the inherited callback.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory

class GraphicCategoryEpoxyController : BaseListEpoxyController<ImageGraphicCategory>() {
    override fun buildModels() {
        // Selection is matched by equals, so after each rebuild the highlight follows
        // selectedItem.
        items.forEachIndexed { idx, category ->
            add(
                CategoryItemModel_()
                    .id(category.id)
                    .title(category.title.orEmpty())
                    .url(category.thumbnailPath)
                    .isSelected(selectedItem == category)
                    .onClick { _, _, _, _ ->
                        handleClickListener(category, idx)
                    }
            )
        }
    }

    private fun handleClickListener(category: ImageGraphicCategory, position: Int) {
        // A click on the current selection is ignored. Otherwise the callback runs while
        // selectedItem still holds the old value, and the assignment then rebuilds the models.
        if (selectedItem == category) return
        callback?.invoke(category, position)
        selectedItem = category
    }
}
