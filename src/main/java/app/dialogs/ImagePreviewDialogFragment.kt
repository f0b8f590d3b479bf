/*
 * Shows a picked image in an expanded bottom sheet and, when the use-image button is tapped, hands
 * the image URI and its sample flag back as a fragment result before closing. The caller must put
 * a Uri under IMAGE_URI in the arguments, with IS_SAMPLE alongside it. Retry and confirm only
 * close the sheet.
 */
package app.dialogs

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.orFalse
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.ImagePreviewBinding

class ImagePreviewDialogFragment : BottomSheetDialogFragment() {
    /**
     * Built once per fragment instance, on first read from onCreateView; requireContext means it
     * cannot be read before the fragment is attached.
     */
    private val binding by lazy {
        ImagePreviewBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        val imageUri = arguments?.getParcelable<Uri>("IMAGE_URI")
        // Throws IllegalArgumentException when the URI is absent, before any button is wired.
        requireNotNull(imageUri)
        val isSample = arguments?.getBoolean("IS_SAMPLE").orFalse()

        binding.ivSelectedImage.load(imageUri)

        binding.btnUseImage.setOnClickListener {
            // The result reuses the same keys the dialog read, so a listener on
            // REQUEST_KEY_IMAGE_PICKED can read it the same way.
            setFragmentResult(
                REQUEST_KEY_IMAGE_PICKED, Bundle().apply {
                    putParcelable("IMAGE_URI", imageUri)
                    putBoolean("IS_SAMPLE", isSample)
                })
            dismiss()
        }

        binding.btnRetry.setOnClickListener {
            dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** The fragment result key under which "use image" hands the picked image back. */
        const val REQUEST_KEY_IMAGE_PICKED = "REQUEST_KEY_IMAGE_PICKED"
    }
}
