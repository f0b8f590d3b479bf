package app.editor.callbacks

import layer.LayerItems
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem

/**
 * A stock photo takes the place of [item]'s image, one undo step: the layer keeps its place and
 * scale, takes the photo's size, and the photo is copied among the editor's files first. A photo
 * without a URL, or one that can't be read, changes nothing.
 */
suspend fun StockPhotoLayerUpdater(stockPhoto: StockPhotoItem, activity: LayerEditorActivity, item: EditorMenuImageItem) {
    val photo = LayerItems.imageItemOf(stockPhoto, activity.aspectRatio, item.layerId) ?: return
    val uri = UploadImageItem(activity, photo)()?.uri ?: return
    val transform = item.transformInfo.copy(
        imageWidth = photo.transformInfo.imageWidth,
        imageHeight = photo.transformInfo.imageHeight,
        aspectWidth = photo.transformInfo.aspectWidth
    )
    activity.replaceLayer(item, item.copy(uri = uri, title = photo.title, transformInfo = transform, isGraphic = false), true)
}
