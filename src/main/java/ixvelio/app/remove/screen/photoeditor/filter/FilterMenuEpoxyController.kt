/*
 * Builds the filter strip: a plain tile for the none item, a preview tile with a positional URI
 * for every other item, and an 8 dp spacer between neighbours. A tap runs onItemClick, which may
 * flip the item's setting flag, sets selectedItem (triggering a rebuild) and reports the item with
 * whether it is a new selection.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.net.Uri
import com.airbnb.epoxy.EpoxyController
import extensions.isNoneItem
import ixvelio.app.remove.screen.removebg.editbackground.Space8dpModel
import kotlin.properties.Delegates

class FilterMenuEpoxyController : EpoxyController() {

    var items: List<FilterItem> by Delegates.observable<List<FilterItem>>(listOf()) { _, _, _ -> requestModelBuild() }
    var uris: List<Uri?>? by Delegates.observable<List<Uri?>?>(null) { _, _, _ -> requestModelBuild() }
    var selectedItem: FilterItem? by Delegates.observable<FilterItem?>(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((FilterItem, Boolean) -> Unit)? by Delegates.observable<((FilterItem, Boolean) -> Unit)?>(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        items.forEachIndexed { index, item ->
            when {
                item.isNoneItem() -> filterNoneView(item)
                else -> filterView(item, index)
            }

            // No spacer follows the last item, so three items give two spacers.
            if (index < items.lastIndex) {
                add(Space8dpModel().apply { id("space_${item.id}") })
            }
        }
    }

    private fun filterNoneView(item: FilterItem) {
        filterItemNone {
            id(item.id)
            clickListener { _, _, _, _ -> onItemClick(item) }
        }
    }

    private fun filterView(item: FilterItem, idx: Int) {
        val isItemSelected = item == selectedItem
        val shouldShowSetting = isItemSelected && item.setting != null && item.settingEnabled

        filterItemView {
            id(item.id)
            item(item)
            uri(getUri(idx))
            itemSelected(isItemSelected)
            shouldShowSetting(shouldShowSetting)
            clickListener { _, _, _, _ -> onItemClick(item) }
        }
    }

    private fun getUri(idx: Int): Uri? {
        // A missing or shorter uris list yields null, e.g. index 3 when only two URIs are present.
        if (idx >= (uris.orEmpty()).size) return null
        return uris?.get(idx)
    }

    private fun onItemClick(item: FilterItem) {
        // Tapping the already-selected none item does nothing, so no callback fires.
        if (item == selectedItem && item.isNoneItem()) return

        toggleSetting(item)
        val isNewItem = item != selectedItem
        selectedItem = item
        callbacks?.invoke(item, isNewItem)
    }

    private fun toggleSetting(item: FilterItem) {
        // A repeat tap flips the flag only when the item has a setting; a tap on a different item
        // always enables it.
        if (selectedItem == item) {
            item.setting?.run {
                item.settingEnabled = !item.settingEnabled
            }
        } else {
            item.settingEnabled = true
        }
    }
}
