/*
 * Shows a grid of shapes. Each model's id is the item's string form. Its url is the thumbnail, and
 * its pro flag is false when requiredPro is null. A click passes the item and its index to
 * callback.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection

import melvovan.collection.CollectionItemModel
import app.util.orFalse
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

class CollectionEpoxyController : BaseListEpoxyController<ImageGraphicShape>() {

    override fun buildModels() {
        // A shape with a null thumbnailPath throws IllegalArgumentException while the models are
        // built. The span uses integer division, so with 6 total spans and spanCount 3 each item
        // takes 2, but with 5 total spans it takes only 1.
        items.forEachIndexed { index, item ->
            add(
                CollectionItemModel()
                    .id("$item")
                    .url(item.thumbnailPath ?: throw IllegalArgumentException("url cannot be null"))
                    .requirePro(item.requiredPro.orFalse())
                    .clickListener { _, _, _, _ ->
                        callback?.invoke(item, index)
                    }
                    // spanCount items share one row
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount / spanCount }
            )
        }
    }
}
