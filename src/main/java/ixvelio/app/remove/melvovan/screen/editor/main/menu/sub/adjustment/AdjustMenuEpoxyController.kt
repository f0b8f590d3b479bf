/*
 * Shows one adjustment entry per item as an Epoxy list, marking the entry equal to selectedItem as
 * selected. Assigning items, selectedItem or callbacks each requests a new model build. A click on
 * an entry sets selectedItem, which queues a rebuild, and then passes the same item to callbacks.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem as FilterItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustItemViewModel as AdjustItemViewModel_
import kotlin.properties.Delegates

class AdjustMenuEpoxyController(val context: Context) : EpoxyController() {
    var items: List<FilterItem> by Delegates.observable<List<FilterItem>>(AdjustmentFilters.items()) { _, _, _ ->
        requestModelBuild()
    }
        private set
    var selectedItem: FilterItem? by Delegates.observable<FilterItem?>(null) { _, _, _ ->
        requestModelBuild()
    }
    var callbacks: ((FilterItem) -> Unit)? by Delegates.observable<((FilterItem) -> Unit)?>(null) { _, _, _ ->
        requestModelBuild()
    }
    override fun buildModels() {
        items.forEach { e ->
            val text = context.getString(e.titleRes)
            add(
                AdjustItemViewModel_()
                    .id(e.id)
                    .icon(e.icon)
                    .title(text)
                    .itemSelected(selectedItem == e)
                    .clickListener(View.OnClickListener {
                        // The selection is set before callbacks runs, so a listener that reads
                        // selectedItem already sees the clicked item.
                        selectedItem = e
                        callbacks?.invoke(e)
                    })
            )
        }
    }
}
