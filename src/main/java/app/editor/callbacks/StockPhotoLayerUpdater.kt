package app.editor.callbacks

import layer.LayerItems
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem

/**
 * A stock photo replaces [item]'s image in one undo step, keeping its place and scale. A photo that
 * can't be read changes nothing.
 */
suspend fun StockPhotoLayerUpdater(stockPhoto: StockPhotoItem, activity: LayerEditorActivity, item: EditorMenuImageItem) {
    val photo = LayerItems.imageItemOf(stockPhoto, activity.aspectRatio, item.layerId) ?: return
    val uri = UploadImageItem(activity, photo)()?.uri ?: return
    val transform = item.transformInfo.copy(
        imageWidth = photo.transformInfo.imageWidth,
        imageHeight = photo.transformInfo.imageHeight,
        aspectWidth = photo.transformInfo.aspectWidth
    )
    activity.replaceLayer(item, item.copy(uri = uri, title = photo.title, transformInfo = transform, isGraphic = false, wasReplaced = true), true)
}
