/*
 * Builds one selectable row per AdjustItem. Assigning items, selectedItem or callbacks requests a
 * rebuild, and a row click sets selectedItem before invoking callbacks with that item.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class AdjustMenuEpoxyController(
    val context: Context
) : EpoxyController() {

    var items: List<AdjustItem> by Delegates.observable(listOf()) { _, _, _ ->
        requestModelBuild()
    }

    var selectedItem: AdjustItem? by Delegates.observable(null) { _, _, _ ->
        requestModelBuild()
    }

    var callbacks: ((AdjustItem) -> Unit)? by Delegates.observable(null) { _, _, _ ->
        requestModelBuild()
    }

    private fun onItemClicked(item: AdjustItem, @Suppress("UNUSED_PARAMETER") view: View) {
        selectedItem = item
        callbacks?.invoke(item)
    }

    /**
     * Row ids come from item.key, so keys are expected to be unique within the list. The selected
     * row is matched with ==, so the match follows AdjustItem's equals.
     */
    override fun buildModels() {
        items.forEach { item ->
            add(
                AdjustItemViewModel()
                    .id(item.key)
                    .icon(item.icon)
                    .title(context.getString(item.titleRes))
                    .itemSelected(selectedItem == item)
                    .clickListener { view -> onItemClicked(item, view) }
            )
        }
    }
}
