/*
 * Hosted by the cut-out screen's NavHostFragment. onViewCreated copies the "imagePath", "maskPath"
 * and "imageUri" arguments into CropViewModel, attaches the ratio list, and starts three
 * collectors for state, text and errors. The collectors run in the view lifecycle's scope, so they
 * stop when the view is destroyed. Ratio chips reshape the crop box through selectRatio. A retry
 * chosen in the error dialog reruns the crop through onErrorDialogAction.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import databinding.ColorPickerBinding
import error.ErrorInfo
import export.ImageSaver
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Crops the cut-out in the cut-out screen's nav host: Done crops the photo ("imagePath") and its mask
 * ("maskPath") to the rectangle shown and hands them back through the activity's ImageSaver.
 */
class CropImageFragment : Fragment() {
    /**
     * Set only while the view exists; selectRatio returns early when it is null.
     */
    @JvmField
    var binding: ColorPickerBinding? = null

    val viewModel by viewModel<CropViewModel>()

    @JvmField
    val imageSaver: Lazy<ImageSaver> = activityViewModels()

    /**
     * The controller lives on the fragment rather than on the view, so a recreated view reuses it
     * along with its ratio list and selection.
     */
    @JvmField
    val ratioController: Lazy<RatioEpoxyController> = lazy { RatioEpoxyController(::selectRatio) }

    /** The handling of the latest uiState; a newer state cancels it. */
    var cropJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ColorPickerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        val args = requireArguments()
        viewModel.croppedPath = args.getString("imagePath")
        viewModel.croppedMaskPath = args.getString("maskPath")
        viewModel.pendingCrop.value = args.getParcelable<Uri>("imageUri")
        binding.rvRatio.setController(ratioController.value)
        binding.doneButton.setOnClickListener(CropClickListener(this, 0))
        binding.closeButton.setOnClickListener(CropClickListener(this, 1))
        // Launching from viewLifecycleOwner ties all three collectors to the view, not to the
        // fragment.
        viewLifecycleOwner.lifecycleScope.launch { observeUiState(this@CropImageFragment) }
        viewLifecycleOwner.lifecycleScope.launch { observeText(this@CropImageFragment, this) }
        viewLifecycleOwner.lifecycleScope.launch { observeError(this@CropImageFragment) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun render(state: Any?) {
        CropUiStateCoroutine(this, viewLifecycleOwner.lifecycleScope, null).invoke(state, null)
    }

    fun selectRatio(ratio: Ratio) {
        val cropper = binding?.cropImageView ?: return
        when (ratio) {
            // FREE only unlocks the ratio and leaves the crop box's current shape as it is.
            RatioPreset.FREE -> cropper.setFixedAspectRatio(false)
            // For a 1200×900 image the box is locked to 4:3. Nothing happens while wholeImageRect
            // is null.
            RatioPreset.ORIGINAL -> cropper.wholeImageRect?.let { cropper.setAspectRatio(it.width(), it.height()) }
            is CustomRatio -> cropper.setAspectRatio(ratio.width, ratio.height)
        }
    }

    fun onErrorDialogAction(error: ErrorInfo) {
        val action = error.action
        // Only CropBitmap actions rerun the crop, using the rectangle that failed; other errors
        // are ignored here.
        if (action is CropBitmap) viewModel.cropRect(action.rect)
    }

    companion object {
        @JvmField
        val stable = 8
    }
}
