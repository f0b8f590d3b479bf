package ixvelio.app.remove.screen.photoeditor.text.pager

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

class TextItemEpoxyController : EpoxyController() {

    var items: List<TextStyleBuilder> by TextItemObserver(emptyList(), this, 0)

    var callbacks: ((TextStyleBuilder) -> Unit)? by TextItemObserver(null, this, 1)

    override fun buildModels() {
        // Models are keyed by styleId, so styles sharing an id collide. Each cell takes a fifth of
        // the grid, which is 1 of the fragment's 5 spans.
        items.forEach { item ->
            TextItemViewModel()
                .id(item.id)
                .item(item)
                .clickListener { _, _, _, _ ->
                    callbacks?.invoke(item)
                }.spanSizeOverride { totalSpanCount, _, _ ->
                    // Five items per row
                    totalSpanCount / 5
                }
                .addTo(this)
        }
    }

    /** The click handler of the style cells. */
    val onItemClick: ((TextStyleBuilder) -> Unit)? get() = callbacks
}
