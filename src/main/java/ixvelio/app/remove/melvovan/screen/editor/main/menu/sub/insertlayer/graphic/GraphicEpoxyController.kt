/*
 * Builds shape models with a pro flag and forwards each click with its index; unlike the category
 * controller, it keeps no selection.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import app.util.orFalse

class GraphicEpoxyController : BaseListEpoxyController<ImageGraphicShape>() {
    override fun buildModels() {
        // Model ids come from toString(). Each model spans totalSpanCount / spanCount columns, so
        // a 6-column grid with spanCount 3 gives 2 each, and Epoxy's default spanCount of 1 fills
        // a whole row.
        items.forEachIndexed { i, category ->
            add(
                ShapeItemModel_()
                    .id(category.toString())
                    .url(category.thumbnailPath)
                    .isPro(category.requiredPro.orFalse())
                    .onClick { _, _, _, _ ->
                        callback?.invoke(category, i)
                    }
                    .spanSizeOverride { totalSpanCount, _, _ ->
                        totalSpanCount / spanCount
                    }
            )
        }
    }
}
