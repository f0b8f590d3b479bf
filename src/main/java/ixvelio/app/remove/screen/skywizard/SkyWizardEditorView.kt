package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import coil.request.Disposable
import ixvelio.app.remove.databinding.SkyWizardEditorViewBinding

/** The sky editor's canvas: the photo, the chosen sky over the mask's sky, and the foreground tint. */
class SkyWizardEditorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @JvmField
    val binding: SkyWizardEditorViewBinding = SkyWizardEditorViewBinding.inflate(LayoutInflater.from(context), this)

    /** The sky shown now, so the same sky isn't requested twice. */
    @JvmField
    var sourceId: String? = null

    @JvmField
    var zoomState: Disposable? = null

    fun setInitialImageBitmap(bitmap: Bitmap) {
        binding.originalImageView.setImageBitmap(bitmap)
    }

    /** Opaque on the foreground: the sky is cut out and the tint kept there. */
    fun setMaskBitmap(mask: Bitmap) {
        (binding.skyImageView as SkyWizardImageView).maskBitmap = mask
        (binding.averageColorImageView as SkyWizardFilterAverageColorImageView).maskBitmap = mask
    }
}
