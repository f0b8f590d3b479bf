/*
 * Dispatches a picked `ImageGraphicShape` by `kind`. With kind 0 the shape is applied as a graphic
 * shape. Any other value, for example 1, uses the shape's resized image path for the current
 * aspect width and height as the new background image.
 */
package app.editor.callbacks

import android.net.Uri
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity

class ImageShapeActionHandler(
    private val activity: LayerEditorActivity,
    private val shape: ImageGraphicShape,
    private val kind: Int,
) {
    operator fun invoke() {
        when (kind) {
            0 -> activity.applyGraphicShape(shape)
            else -> activity.replaceBackgroundImage(Uri.parse(shape.getResizePath(activity.aspectRatio.width, activity.aspectRatio.height)))
        }
    }
}

/**
 * Forwards to the activity's `applyShape`.
 */
private fun LayerEditorActivity.applyGraphicShape(shape: ImageGraphicShape) = applyShape(shape)
