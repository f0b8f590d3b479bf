package ixvelio.app.remove.screen.photoeditor.stickers.pager

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class StickerItemEpoxyController : EpoxyController() {

    /**
     * Every assignment schedules a model rebuild, even when the new list equals the old one.
     */
    var items: List<StickerItem> by Delegates.observable<List<StickerItem>>(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    /**
     * Changing the callback also rebuilds, so existing click listeners pick up the new one.
     */
    var callbacks: ((item: StickerItem) -> Unit)? by Delegates.observable<((item: StickerItem) -> Unit)?>(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { item ->
            val model = StickerItemViewModel_()
            // The file name is the model id, so file names must be unique within the list.
            model.id(item.fileName)
            model.item(item)
            // The callback is read at click time, so a null callback makes clicks do nothing.
            model.clickListener { _, _, _, _ -> callbacks?.invoke(item) }
            model.spanSizeOverride(Companion::computeSpanSize)
            add(model)
        }
    }

    private companion object {

        /**
         * With the five-span grid set up by the pager, 5 / 5 = 1, giving five stickers per row.
         */
        fun computeSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
            return totalSpanCount.div(5)
        }
    }

    /** The click handler of the sticker cells. */
    val onItemClick: ((StickerItem) -> Unit)? get() = callbacks
}
