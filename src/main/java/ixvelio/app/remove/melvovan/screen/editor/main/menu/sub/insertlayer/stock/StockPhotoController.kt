/*
 * Renders stock photo items as Epoxy grid models and reports a tapped item through callback;
 * replacing items triggers a rebuild.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import kotlin.properties.Delegates
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem

class StockPhotoController : EpoxyController() {

    /**
     * Any assignment schedules requestModelBuild, and an empty list clears the grid.
     */
    var items: List<StockPhotoItem> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    var callback: ((StockPhotoItem) -> Unit)? = null

    override fun buildModels() {
        // Model ids come from item ids; each model takes totalSpanCount / spanCount spans, so 3
        // spans with spanCount 1 fills the whole row.
        items.forEach { item ->
            StockPhotoItemViewModel()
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
        item: StockPhotoItem,
        model: EpoxyModel<*>,
        itemView: StockPhotoItemView,
        clickView: View,
        position: Int
    ) {
        // Clicks do nothing while callback is unset.
        callback?.invoke(item)
    }
}
