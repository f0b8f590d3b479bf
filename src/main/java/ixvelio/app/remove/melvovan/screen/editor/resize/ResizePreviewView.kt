/*
 * Shows a background layer with an ImageView of the image stacked over it, used as the resize
 * preview. The caller sets the background, the image and its transform. setResizeType maps "FIT"
 * to FIT_CENTER and "FILL" to CENTER_CROP, so the image shows the fit or fill result.
 */
package ixvelio.app.remove.melvovan.screen.editor.resize

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerBackgroundView

class ResizePreviewView(context: Context, attributeSet: AttributeSet?) :
	FrameLayout(context, attributeSet, 0) {

	private val backgroundView by lazy { LayerBackgroundView(context) }
	private val conceptView by lazy { ImageView(context) }

	init {
		// Added first, so the background sits below the image.
		addView(backgroundView)
		addView(conceptView)
	}

	fun setTransform(info: LayerTransformInfo) {
		backgroundView.setTransform(info)
	}

	fun setResizeType(resizeType: String?) {
		// Any other value, including null, throws IllegalStateException through error().
		conceptView.scaleType = when (resizeType) {
			"FIT" -> ImageView.ScaleType.FIT_CENTER
			"FILL" -> ImageView.ScaleType.CENTER_CROP
			else -> error("Illegal Resize Type: $resizeType")
		}
	}

	fun setBackground(background: EditorMenuBackgroundItem) {
		backgroundView.setData(background)
	}

	fun setConcept(uri: Uri) {
		conceptView.setImageURI(uri)
	}
}
