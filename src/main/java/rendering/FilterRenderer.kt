package rendering

import android.content.Context
import android.graphics.Bitmap
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import jp.co.cyberagent.android.gpuimage.GPUImage

/**
 * Renders the photo editor's filters on the GPU through GPUImage, one filter at a time over the
 * source bitmap that setImage gave.
 */
class FilterRenderer(val context: Context) {
    /** Built on first use, so a renderer that never renders holds no GL state. */
    val processor: Lazy<GPUImage> = lazy { GPUImage(context) }
    var source: Bitmap? = null

    fun setImage(bitmap: Bitmap) {
        source = bitmap
        processor.value.setImage(bitmap)
    }

    /** The source with the item's filter applied; null while no source is set. */
    fun render(item: FilterItem): Bitmap? {
        val bitmap = source ?: return null
        val gpuImage = processor.value
        gpuImage.setFilter(item.imageFilter)
        return gpuImage.getBitmapWithFilterApplied(bitmap)
    }
}

/** Frees the image GPUImage holds, once its renderer is no longer used. */
fun GPUImage.release() = deleteImage()
