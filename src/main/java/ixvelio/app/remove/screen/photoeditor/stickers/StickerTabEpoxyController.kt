/*
 * Builds one tab model per StickerTab for the sticker strip. Any change to the tab list, the click
 * callback or the selection requests a new build.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class StickerTabEpoxyController : EpoxyController() {
    var items: List<StickerTab> by Delegates.observable<List<StickerTab>>(emptyList()) { _, _, _ ->
        requestModelBuild()
    }
    var callbacks: ((StickerTab, Int) -> Unit)? by Delegates.observable<((StickerTab, Int) -> Unit)?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var selectedItem: StickerTab? by Delegates.observable<StickerTab?>(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { model ->
            val tabModel = StickerTabItemModel()
            tabModel.id(model.toString())
            tabModel.item(model)
            tabModel.itemSelected(selectedItem == model)
            tabModel.clickListener { _, _, _, position ->
                selectedItem = model
                callbacks?.invoke(model, position)
            }
            add(tabModel)
        }
    }
}
