/*
 * Builds an image layer from a shape with a fresh view id, persists its image, and adds it as a
 * graphic layer that points at the persisted uri.
 */
package app.editor.callbacks

import android.view.View
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity

suspend fun addGraphicShape(shape: ImageGraphicShape, activity: LayerEditorActivity) {
    val editorMenuImageItem = layer.LayerItems.imageItemOf(
        shape,
        activity.aspectRatio,
        View.generateViewId()
    )
    val title = editorMenuImageItem.title.takeIf { !it.isNullOrBlank() } ?: " Graphic"
    val persisted = activity.viewModel.persistImage(editorMenuImageItem.uri)
    // A null from persistImage adds no layer.
    if (persisted != null) {
        activity.addLayer(
            editorMenuImageItem.copy(
                uri = persisted,
                title = title,
                isGraphic = true
            )
        )
    }
}
