/*
 * Applies a ResizeActivity result to the open editor. It captures the transform of every layer and
 * of the background before the aspect ratio changes, and then switches to the new ratio. Finally
 * it rescales and recenters each captured transform and pushes it onto the layer view with the
 * same id.
 */
package app.editor.callbacks

import android.view.View
import app.editor.menu.EditorMenuItem
import galrelor.LayerContent
import sizeutil.fillSize
import sizeutil.fitSize
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeActivity

class ResizeLayerApplier(
    private val activity: LayerEditorActivity,
    private val resizeResult: ResizeActivity.ResizeResult
) {

    suspend fun apply() {
        val editor = activity

        val existingLayerTransform = (editor.getLayerItems().filterIsInstance<EditorMenuItem>() + editor.getLayerController().backgroundItem).map {
            it to editor.getLayerTransform(it.layerId)
        }


        val resize = resizeResult

        //the aspectRatio is updated to match the requested.
        editor.setAspectRatio(resize.newAspectRatio)

        val originalRatio = resize.originalAspectRatio.ratio
        val targetRatio = resize.newAspectRatio

        // FILL and FIT size the original ratio against the target width and height. Any other type
        // string throws.
        val bitmapSize = when (resize.type) {
            "FILL" -> originalRatio.fillSize(targetRatio.width, targetRatio.height)
            "FIT" -> originalRatio.fitSize(targetRatio.width, targetRatio.height)
            else -> throw IllegalStateException("Illegal Resize Type: ${resize.type}")
        }

        val layerInfos = existingLayerTransform.map {
            val layer = it.first
            val info: LayerTransformInfo? = it.second

            // Centers are normalized, so the offset from 0.5 shrinks by bitmap/target size. For
            // example, with a bitmap width of 500, a target width of 1000 and centerX 0.9, the new
            // centerX is 0.4·0.5+0.5 = 0.7. Both scales use the width factor, so proportions hold:
            // with aspectWidth 1000, the factor is 500/1000 = 0.5.
            layer to (info?.let { originalInfo ->
                val channelScaleX = bitmapSize.width.toFloat() / originalInfo.aspectWidth
                val centerX = (originalInfo.centerX - 0.5f) * bitmapSize.width / targetRatio.width + 0.5f
                val centerY = (originalInfo.centerY - 0.5f) * bitmapSize.height / targetRatio.height + 0.5f

                originalInfo.copy(
                    centerX = centerX,
                    centerY = centerY,
                    scaleX = originalInfo.scaleX * channelScaleX,
                    scaleY = originalInfo.scaleY * channelScaleX,
                    aspectWidth = targetRatio.width
                )
            })
        }

        // Layers without a transform map to null and are skipped. Views that are not LayerContent
        // are ignored as well.
        layerInfos.forEach {
            if (it.second != null) {
                val layerView = editor.getPreview().layerContainerView.findViewById<View>(it.first.layerId) as? LayerContent
                layerView?.setTransform(it.second!!)
            }
        }
    }

}
