/*
 * A graphic category whose thumbnailPath asks ImageUrls for a quarter-size icon, capped at 600 per
 * side.
 */
package ixvelio.app.remove.melvovan.data.editor

import androidx.annotation.Keep
import images.ImageUrls
import kotlin.math.min
import model.GraphicCategory

@Keep
class ImageGraphicCategory(override val id: String, val iconUrl: String, val title: String?, val width: Int, val height: Int) : GraphicCategory {
	val thumbnailPath: String
		get() {
			// For example, a 4000x1200 icon gives a width of min(600, 1000) = 600 and a height of
			// min(600, 300) = 300.
			val targetWidth = min(600, width / 4)
			val targetHeight = min(600, height / 4)
			return ImageUrls.build(targetWidth, targetHeight, iconUrl) ?: ""
		}

	companion object
}
