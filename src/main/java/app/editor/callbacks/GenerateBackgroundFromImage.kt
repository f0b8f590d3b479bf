/*
 * Generates a new background from the first replaceable image layer. Only that layer is rendered,
 * and the render goes to the view model's `generateBackground` with the item's style id and the
 * template's aspect ratio. A returned URI becomes the background image; a null result resets the
 * UI state. The background menu's generating indicator is on during the call.
 */
package app.editor.callbacks

import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem

class GenerateBackgroundFromImage(private val activity: LayerEditorActivity, private val item: EditorMenuBackgroundItem) {
    suspend operator fun invoke() {
        // Returns right away when no image layer is replaceable, before loading or the generating
        // indicator is touched.
        val imageItem = activity.getLayerItems().filterIsInstance<EditorMenuImageItem>().firstOrNull { it.isReplaceable } ?: return
        // The general loading state is turned off here, and progress is shown by the background
        // menu's generating flag instead.
        activity.viewModel.setLoading(false)
        activity.binding.menuBackground.setGeneratingBackground(true)
        val view = activity.getPreview()
        val layerId = imageItem.layerId
        val ratio = activity.aspectRatio
        // Renders only the chosen layer, not the full composition, at the current aspect ratio.
        val bitmap = view.layerContainerView.renderLayer(layerId, ratio)
        val uri =
            activity.viewModel.generateBackground(
                item.generationStyleId.orEmpty(),
                activity.template.aspectRatio,
                bitmap,
            )
        if (uri != null) {
            activity.replaceBackgroundImage(uri)
        } else {
            activity.viewModel.resetUiState()
        }
        // The generating indicator is cleared after both the success and the null branch.
        activity.binding.menuBackground.setGeneratingBackground(false)
    }
}
