/*
 * Turns a stock photo into a new image layer with a fresh id, persists its image through the view
 * model, and adds the layer to the editor. It stops without adding anything if the item cannot be
 * built or persisting returns null.
 */
package app.editor.callbacks

import android.view.View
import layer.LayerItems
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity

class StockPhotoLayerAdder(
    private val stockPhoto: StockPhotoItem,
    private val activity: LayerEditorActivity
) {

    suspend fun add() {

        val editor = activity
        val aspectRatio = editor.aspectRatio
        // Uses a generated view id as the layer id, so that the layer view can later be found by
        // findViewById.
        val newLayerId = View.generateViewId()
        val item = LayerItems.imageItemOf(stockPhoto, aspectRatio, newLayerId) ?: return

        // Fall back to the stock source name when the photo has no title.
        val title = item.title.ifBlank {
            null
        } ?: "Unsplash"

        // The layer keeps the persisted uri in place of the stock item's own uri.
        val uri = editor.viewModel.persistImage(item.uri) ?: return

        val newItem = item.copy(uri = uri, title = title)

        editor.addLayer(newItem)

    }

}
