/*
 * Turns a template's background description into an `EditorMenuBackgroundItem` and applies it to
 * the editor. First a transform is derived from the template's position and image size. Then the
 * image URI is persisted through the view model. Finally the main dispatcher applies the item
 * through `ApplyBackgroundItem`. The persist step runs on whatever dispatcher the caller uses,
 * while the apply step always switches to Main.
 */
package app.editor.callbacks

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import editor.LayerEditorViewModel

class BuildBackgroundFromTemplate(private val template: Template, private val activity: LayerEditorActivity) {
    suspend operator fun invoke() {
        // A template without a background falls back to a default `Background()`, so color, label,
        // image and position come from its defaults.
        val background = template.background ?: Background()
        val aspect = activity.aspectRatio
        // The layer id is taken from the preview's background view, so the new item targets the
        // view that already shows the background.
        val backgroundId = activity.preview.layerContainerView.backgroundView.id
        val itemName = activity.getString(R.string.common_background)
        val position = background.position
        val image = background.image
        // A real transform is built only when both position and image are present; if either is
        // missing, the default `LayerTransformInfo()` is used. Image width and height go through
        // `toInt()`, which truncates, so a width of 1080.7 becomes 1080. The canvas width comes
        // from the activity's aspect ratio.
        val transformInfo =
            if (position != null && image != null) {
                LayerTransformInfo(
                    rotate = position.rotation360,
                    sclX = position.sclX,
                    sclY = position.sclY,
                    x = position.center.x,
                    y = position.center.y,
                    imgWidth = image.width.toInt(),
                    imgHeight = image.height.toInt(),
                    canvasWidth = aspect.width,
                )
            } else {
                LayerTransformInfo()
            }
        // The URI is parsed from the image's `originPath`, and stays null when there is no image
        // or no path. The name uses the background label, or the `common_background` string when
        // the label is null.
        val item = EditorMenuBackgroundItem(
            color = background.color,
            uri = background.image?.originPath?.let { Uri.parse(it) },
            name = background.label ?: itemName,
            layerId = backgroundId,
            generationStyleId = background.generationStyleId,
            transformInfo = transformInfo,
        )
        // Stays null when the item has no URI; otherwise the URI is persisted through
        // `persistImage` before anything is applied.
        val preparedUri = item.uri?.let { activity.viewModel.prepareUri(it) }
        // The item is copied with the persisted URI in place of the parsed one.
        val applyItem =  item.copy(uri = preparedUri)
        // Applying the item touches the activity's layers and views, so it runs on the main
        // dispatcher.
        withContext(Dispatchers.Main){
            ApplyBackgroundItem(activity,applyItem).invoke()
        }
    }
}

private val LayerEditorActivity.preview get() = getPreview()
/**
 * Adapts the short parameter names used above to `LayerTransformInfo`'s named arguments, for
 * example `sclX` to `scaleX` and `canvasWidth` to `aspectWidth`.
 */
private fun LayerTransformInfo(rotate: Float, sclX: Float, sclY: Float, x: Float, y: Float, imgWidth: Int, imgHeight: Int, canvasWidth: Int) =
    LayerTransformInfo(rotation = rotate, scaleX = sclX, scaleY = sclY, centerX = x, centerY = y, imageWidth = imgWidth, imageHeight = imgHeight, aspectWidth = canvasWidth)
private fun EditorMenuBackgroundItem(color: String?, uri: Uri?, name: String, layerId: Int, generationStyleId: String?, transformInfo: LayerTransformInfo) =
    EditorMenuBackgroundItem(color = color, uri = uri, title = name, layerId = layerId, generationStyleId = generationStyleId, transformInfo = transformInfo)
/**
 * Delegates to the view model's `persistImage`.
 */
private suspend fun LayerEditorViewModel.prepareUri(uri: Uri) = persistImage(uri)
