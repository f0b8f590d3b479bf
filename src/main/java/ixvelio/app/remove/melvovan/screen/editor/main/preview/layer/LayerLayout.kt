/*
 * Composites layer views into bitmaps for export and preview. The init block inflates the layer
 * layout, checks that the required background child exists, and then wraps itself in a
 * SingleViewBinding. Each render method works the same way: it allocates a fresh ARGB_8888 bitmap,
 * wraps it in a Canvas, and has the chosen children draw into it in child order, so later children
 * land on top.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.ui.binding.SingleViewBinding
import galrelor.LayerContent
import galrelor.GalreLorView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.AspectRatio

class LayerLayout(context: Context, attributeSet: AttributeSet?) :
	FrameLayout(context, attributeSet, 0) {

	val binding: SingleViewBinding

	init {
		LayoutInflater.from(context).inflate(R.layout.editor_layer_layout_view, this)
		// The view is looked up by ID so that a layout without preview_background fails here, with
		// a named resource, rather than later through backgroundView.
		if (ViewBindings.findChildViewById<LayerBackgroundView>(this, R.id.preview_background) == null) {
			val resourceName = resources.getResourceName(R.id.preview_background)
			throw NullPointerException("Missing required view with ID: $resourceName")
		}
		binding = SingleViewBinding(this)
	}

	/**
	 * The bitmap takes its size from aspectRatio, not from the view. If no GalreLorView has
	 * this id, a blank transparent bitmap is returned.
	 */
	suspend fun renderLayer(id: Int, aspectRatio: AspectRatio): Bitmap {
		val bitmap = Bitmap.createBitmap(
			aspectRatio.width,
			aspectRatio.height,
			Bitmap.Config.ARGB_8888
		)
		val canvas = Canvas(bitmap)
		val layer = children.filter { it is GalreLorView }
			.firstOrNull { (it as GalreLorView).id == id } as GalreLorView?
		layer?.drawSuspend(canvas)
		return bitmap
	}

	suspend fun renderLayers(aspectRatio: AspectRatio): Bitmap {
		val bitmap = Bitmap.createBitmap(
			aspectRatio.width,
			aspectRatio.height,
			Bitmap.Config.ARGB_8888
		)
		val canvas = Canvas(bitmap)
		// Hidden children are skipped, and only LayerContent views draw, in z-order. The result is
		// sized to aspectRatio, not to this view.
		children.filter { it.isVisible }
			.filter { it is LayerContent }
			.forEach {
				(it as LayerContent).drawSuspend(canvas)
			}
		return bitmap
	}

	suspend fun renderPreview(): Bitmap {
		// The bitmap uses the view's current size, so call this only after layout: createBitmap
		// throws when width or height is 0.
		val bitmap = Bitmap.createBitmap(
			width,
			height,
			Bitmap.Config.ARGB_8888
		)
		val canvas = Canvas(bitmap)
		// The background view is excluded by identity, so only the GalreLorView children above it
		// appear in the preview.
		children.filter { it != backgroundView }
			.filter { it is GalreLorView }
			.forEach {
				(it as GalreLorView).drawSuspend(canvas)
			}
		return bitmap
	}

	val backgroundView: LayerBackgroundView get() = findViewById(R.id.preview_background)

}
