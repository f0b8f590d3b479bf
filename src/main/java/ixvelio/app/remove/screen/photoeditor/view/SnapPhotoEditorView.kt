/*
 * Stacks a crop view, a GPU filter view and a layer view, shows the one that fits the current
 * tool, and turns that view's result into a bitmap. A uri feeds the crop and layer views, while a
 * bitmap feeds the filter view.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter as ImageFilter
import app.ui.binding.ViewSnapPhotoEditorBinding
import ixvelio.app.remove.screen.photoeditor.crop.CropOption
import ixvelio.app.remove.screen.photoeditor.crop.FixedRatio
import ixvelio.app.remove.screen.photoeditor.crop.FlipItem
import ixvelio.app.remove.screen.photoeditor.crop.NoCropItem
import ixvelio.app.remove.screen.photoeditor.crop.Ratio4x5Item
import ixvelio.app.remove.screen.photoeditor.crop.Ratio9x16Item
import ixvelio.app.remove.screen.photoeditor.crop.ResetItem
import ixvelio.app.remove.screen.photoeditor.crop.RotateItem
import ixvelio.app.remove.screen.photoeditor.crop.SquareItem
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import t7.isCropTool
import t7.isGraphicTool
import timber.log.Timber
import xs.GraphicListener

class SnapPhotoEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = ViewSnapPhotoEditorBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * Reads and writes the filter view's filter directly; no copy is kept here.
     */
    var filter: ImageFilter
        get() = binding.filterView.filter
        set(newValue) {
            binding.filterView.filter = newValue
        }

    /**
     * Ratio items fix the crop frame's width-to-height ratio; NoCropItem frees it, and RotateItem
     * turns the image 90 degrees on each call.
     */
    fun setCropOption(cropItem: CropOption) {
        with(binding.cropImageView) {
            when (cropItem) {
                is ResetItem -> {
                    resetCropRect()
                    // Skipped when wholeImageRect is null.
                    wholeImageRect?.let { setAspectRatio(it.width(), it.height()) }
                }
                is FlipItem -> {
                    flipImageHorizontally()
                }
                is RotateItem -> rotateImage(90)
                is NoCropItem -> {
                    setFixedAspectRatio(false)
                }
                is SquareItem -> {
                    setAspectRatio(1, 1)
                }
                is Ratio4x5Item -> {
                    setAspectRatio(4, 5)
                }
                is Ratio9x16Item -> {
                    setAspectRatio(9, 16)
                }
                is FixedRatio -> {
                    setAspectRatio(cropItem.aspectRatioX, cropItem.aspectRatioY)
                }
            }
        }
    }

    /**
     * Returns null for tools it doesn't render and for any failure, which is logged. The crop
     * branch ignores sourceBitmap and uses the crop view's own image.
     */
    fun renderToolBitmap(currentTool: EditorTool, sourceBitmap: Bitmap?): Bitmap? {
        return try {
            when {
                isCropTool(currentTool) -> {
                    binding.cropImageView.getCroppedImage()
                }
                currentTool in arrayOf(EditorTool.FILTER, EditorTool.ADJUST) -> {
                    binding.filterView.processBitmap(sourceBitmap)
                }
                isGraphicTool(currentTool) -> {
                    // A null source throws here, and the catch turns that into a null result.
                    binding.graphicView.renderToBitmap(sourceBitmap!!)
                }
                else -> null
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    fun setGraphicListener(listener: GraphicListener) {
        binding.graphicView.listener = listener
    }

    fun setImageUri(uri: Uri?) {
        "SnapPhotoEditorView - setImageUri() - ${uri?.path}".also { message ->
            val logger = Timber.Forest
            // The tag applies to the next log call only.
            logger.tag("LogService")
            logger.d(message)
        }
        binding.cropImageView.apply {
            // The crop view loads only the first uri; later calls change just the layer view's
            // image.
            if (imageUri == null) {
                setImageUriAsync(uri)
            }
        }
        binding.graphicView.setImageURI(uri)
    }

    public fun setImageBitmap(bitmap: Bitmap?) {
        binding.filterView.setImage(bitmap)
    }

    fun setTool(tool: EditorTool) {
        binding.cropImageView.isVisible = (tool == EditorTool.CROP)
        // FILTER and ADJUST share the filter view, matching renderToolBitmap.
        binding.filterView.isVisible = (tool in arrayOf(EditorTool.FILTER, EditorTool.ADJUST))
        binding.graphicView.isVisible = isGraphicTool(tool)
    }

    val graphicView: EditorGraphicView get() = binding.graphicView

    /** Null clears it to the plain filter. */
    @JvmName("setFilterOrNone")
    fun setFilter(newFilter: ImageFilter?) {
        // A new base filter draws the image unchanged.
        filter = newFilter ?: ImageFilter()
    }
}
