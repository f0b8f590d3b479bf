/*
 * Turns stock collection items into Epoxy models, rebuilding whenever the list is replaced and
 * passing each clicked item to an optional callback.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import kotlin.properties.Delegates
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem

class StockCollectionController : EpoxyController() {

    /**
     * Every assignment, even of an equal list, schedules a model rebuild.
     */
    var items: List<StockCollectionItem> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    var callback: ((StockCollectionItem) -> Unit)? = null

    override fun buildModels() {
        // Item ids become model ids; each model spans totalSpanCount / spanCount, so a 4-span grid
        // with spanCount 2 gives every item 2 spans.
        items.forEach { item ->
            StockCollectionItemViewModel()
                .id(item.id)
                .item(item)
                .clickListener { model, itemView, clickView, position ->
                    onItemClick(item, model, itemView, clickView, position)
                }
                .spanSizeOverride { totalSpanCount, _, _ ->
                    totalSpanCount / spanCount
                }
                .also { add(it) }
        }
    }

    private fun onItemClick(
        item: StockCollectionItem,
        model: EpoxyModel<*>,
        itemView: StockCollectionItemView,
        clickView: View,
        position: Int
    ) {
        callback?.invoke(item)
    }
}
