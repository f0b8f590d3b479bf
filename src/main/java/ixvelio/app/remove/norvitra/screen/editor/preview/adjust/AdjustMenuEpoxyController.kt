/*
 * Holds the adjustment menu: each item becomes a model with an icon and title, and any change to
 * items or selectedItem rebuilds the models. A tap toggles the selection, and the callback
 * receives the new selection, which is null after a deselect.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class AdjustMenuEpoxyController(
  val context: Context,
  private val callback: (FilterItem?) -> Unit,
) : EpoxyController() {

  var items by Delegates.observable<List<FilterItem>>(emptyList()) { _, _, _ -> requestModelBuild() }

  var selectedItem by Delegates.observable<FilterItem?>(null) { _, _, _ -> requestModelBuild() }

  override fun buildModels() {
    items.forEachIndexed { _, item ->
      val title = context.getString(item.info.titleRes)
      adjustItem {
        id(item.toString())
        icon(item.info.iconRes)
        title(title)
        itemSelected(selectedItem == item)
        clickListener { _ ->
          onItemClickListener(item)
        }
      }
    }
  }

  private fun onItemClickListener(item: FilterItem?) {
    selectedItem = if (item == selectedItem) null else item
    callback(selectedItem)
  }

  /**
   * Whatever is selected, this leaves selectedItem null and calls callback with null.
   */
  fun clearCurrentSelected() = onItemClickListener(null)
}
