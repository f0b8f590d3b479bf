/*
 * Renders the editor preview to a temporary PNG and opens ResizeActivity with that image, the
 * current aspect ratio and the background item carrying its live transform. The outcome returns
 * through backgroundPickerLauncher, so no resizing happens here.
 */
package app.editor.callbacks

import android.content.Intent
import android.graphics.Bitmap
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeActivity

class PreviewBackgroundResizer(
    private val activity: LayerEditorActivity
) {

    suspend fun resize() {
        val editor = activity

        val bitmap = editor.getPreview().layerContainerView.renderPreview()
        // If the temporary file cannot be saved, it returns without launching anything.
        val uri = editor.viewModel.bitmapHandler.saveTempBitmap(
            bitmap,
            compressFormat = Bitmap.CompressFormat.PNG
        )
            ?: return

        val aspectRatio = editor.aspectRatio
        // The !! throws if the background layer has no transform.
        val backgroundItem = editor.getLayerController().backgroundItem.copy(transformInfo = editor.getLayerTransform(editor.getPreview().backgroundId)!!)

        val data = ResizeActivity.ResizeData(
            aspectRatio,
            backgroundItem,
            uri
        )

        editor.backgroundPickerLauncher.launch(
            Intent(editor, ResizeActivity::class.java)
                .putExtra("data", data)
        )

    }

}
