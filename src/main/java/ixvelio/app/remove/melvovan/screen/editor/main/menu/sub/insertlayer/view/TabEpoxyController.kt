/*
 * Builds one tab model per item in an Epoxy list and marks the tab whose item equals selectedItem
 * as selected. Setting items, selectedItem or callback schedules a model rebuild. A tab click
 * stores its item as selected, which also rebuilds, then passes the item and its adapter position
 * to callback.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab as TabItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.TabItemViewModel as TabItemViewModel_

class TabEpoxyController() : EpoxyController() {

	var items: List<TabItem> by Delegates.observable<List<TabItem>>(
		emptyList()
	) { _, _, _ -> requestModelBuild() }

	var selectedItem: TabItem? by Delegates.observable<TabItem?>(
		null
	) { _, _, _ -> requestModelBuild() }

	var callback: ((TabItem, Int) -> Unit)? by Delegates.observable<((TabItem, Int) -> Unit)?>(
		null
	) { _, _, _ -> requestModelBuild() }

	override fun buildModels() {
		items.forEach { item ->
			TabItemViewModel_()
					.also { holder ->
						holder.id(item.toString())
						holder.item(item)
						holder.itemSelected(selectedItem == item)
						// selectedItem is set before callback runs, so the callback already sees
						// the new selection.
						holder.clickListener { _, _, _, position ->
							selectedItem = item
							callback?.invoke(item, position)
						}
						// Each tab takes a third of the row
						holder.spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount / 3 }
					}
					.let { add(it) }
		}
	}
}
