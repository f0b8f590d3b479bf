/*
 * Backs the layer list of the editor's main menu: text and image layers become rows in list order,
 * followed by one background row. Each change builds a new list and reassigns items, whose
 * observer requests a model rebuild; editing the list in place would not refresh it. Tapping the
 * lock or eye icon on a row toggles that flag, reports the copy through callbacks and writes it
 * back.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main

import android.view.View
import com.airbnb.epoxy.EpoxyController
import app.editor.menu.EditorMenuItem
import kotlin.math.min
import kotlin.properties.Delegates
import layers.copyLayerWithDefaults
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuItemTextViewModel as EditorMainMenuItemTextViewModel_
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem

class EditorMainMenuEpoxyController() : EpoxyController() {

  var items: List<EditorMenuItem> by Delegates.observable(emptyList()) { _, _, _ ->
    requestModelBuild()
  }
  var callbacks: ((View, EditorMenuItem) -> Unit)? by Delegates.observable<((View, EditorMenuItem) -> Unit)?>(
    null
  ) { _, _, _ ->
    requestModelBuild()
  }

  var backgroundItem: EditorMenuBackgroundItem by Delegates.observable(
    EditorMenuBackgroundItem(title = "", layerId = -1)
  ) { _, _, _ ->
    requestModelBuild()
  }

  fun addLayer(item: EditorMenuItem, index: Int = 0) {
    // An index outside 0..size falls back to 0, the top row; with 3 items, index 3 appends and
    // index 4 inserts at 0.
    val finalIndex = if (index < 0 || index >= items.size + 1) 0 else index
    val newItems = ArrayList(items)
    newItems.add(finalIndex, item)
    items = newItems
  }

  fun refreshLayer(layer: EditorMenuItem) {
    if (layer is EditorMenuBackgroundItem) {
      backgroundItem = layer
    } else {
      // Matches by layerId, so the layer must already be listed: a miss gives -1 and the set call
      // then throws.
      val index = items.indexOfFirst { it.layerId == layer.layerId }
      val newItems = ArrayList(items)
      newItems[index] = layer
      items = newItems
    }
  }

  fun removeLayer(item: EditorMenuItem) {
    val newItems = items.filter { layer ->
      layer.layerId != item.layerId
    }
    items = newItems
  }

  /**
   * Returns 0 both for the first layer and for a layer that is not found.
   */
  fun indexOf(layer: EditorMenuItem): Int {
    items.forEachIndexed { index, item ->
      if (item.layerId == layer.layerId) {
        return index
      }
    }
    return 0
  }

  fun bringToBack(layer: EditorMenuItem) {
    val newItems = ArrayList(items)
    // remove matches by equality, not by layerId; if no equal item is present, nothing is removed
    // and the layer is still appended.
    newItems.remove(layer)
    newItems.add(layer)
    items = newItems
  }

  fun bringToFront(layer: EditorMenuItem) {
    val newItems = ArrayList(items)
    newItems.remove(layer)
    newItems.add(0, layer)
    items = newItems
  }

  override fun buildModels() {
    items.onEachIndexed { index, layer ->
      if (layer is EditorMenuImageItem) {
        buildImageLayerModel(layer)
      } else if (layer is EditorMenuTextItem) {
        buildTextLayerModel(layer)
      }
    }
    // The background row is added last so it always sits below the layers.
    buildBackgroundModel()
  }

  private fun buildBackgroundModel() {
    val backgroundItem = backgroundItem

    EditorMainMenuItemBackgroundViewModel_().id(
      backgroundItem.toString()
    ).eyeShow(backgroundItem.isShow).locked(backgroundItem.isLocked)
      .item(backgroundItem).onClick { model, itemView, view, position ->
        onViewClicked(view, backgroundItem)
      }.addTo(this)
  }

  private fun buildImageLayerModel(item: EditorMenuImageItem) {
    EditorMainMenuItemImageViewModel_().id(
      item.toString()
    ).eyeShow(item.isShow).locked(item.isLocked).item(item)
      .onClick { model, itemView, view, position ->
        onViewClicked(view, item)
      }.addTo(this)

  }

  // Toggles lock or visibility depending on which icon of the row was tapped
  private fun onViewClicked(view: View, layer: EditorMenuItem) {
    val layerNew = when (view.id) {
      R.id.ic_lock -> {
        layer.copyLayerWithDefaults(isLocked = !layer.isLocked)
      }

      R.id.ic_eye -> {
        layer.copyLayerWithDefaults(isShow = !layer.isShow)
      }

      else -> {
        layer
      }
    }
    // The callback gets the toggled copy before the list is updated.
    callbacks?.invoke(view, layerNew)
    if (layer != layerNew) {
      refreshLayer(layerNew)
    }
  }

  private fun buildTextLayerModel(item: EditorMenuTextItem) {
    EditorMainMenuItemTextViewModel_().id(
      item.toString()
    ).eyeShow(item.isShow).locked(item.isLocked).item(item)
      .onClick { model, itemView, view, position ->
        onViewClicked(view, item)
      }.addTo(this)
  }


  fun onModelMoved(from: Int, to: Int, layer: EditorMenuItem?) {
    if (layer != null && from != to) {
      val newItems = ArrayList(items)
      newItems.remove(layer)
      println("from: $from - to: $to")
      // Clamps against the size before removal, which is the append position after it; with 4
      // items and to = 5 the layer lands at index 3, the end.
      val finalTo = min(to, items.size - 1)
      newItems.add(finalTo, layer)
      items = newItems
    }
  }


}
