/*
 * A bottom sheet that previews a template's thumbnail at the template's own aspect ratio. Closing
 * it just dismisses the sheet. "Try now" posts a true flag under the
 * "BackgroundGenerationConfirmDialogFragment" result key before dismissing, so the caller must
 * listen for that key. The template property has to be set before the view is created, because
 * onViewCreated dereferences it with !!.
 */
package app.template.dialog

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.media.dpToPx
import app.onboarding.UiHelpers
import app.ui.binding.DialogFragmentBackgroundGenerationConfirmBinding
import app.ui.onClick as setOnSingleClickListener
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.view.HomeTemplateUtils

class BackgroundGenerationConfirmDialog : BottomSheetDialogFragment() {
    private lateinit var binding: DialogFragmentBackgroundGenerationConfirmBinding

    /**
     * Delegated to UiHelpers.createStringKey with key "data". onViewCreated reads it with !!, so a
     * null value throws there.
     */
    var template: Template? by UiHelpers.createStringKey("data")

    /**
     * Builds the sheet with the ActionSheetStyle theme instead of the default bottom-sheet theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFragmentBackgroundGenerationConfirmBinding.inflate(inflater)
        // Pins the dialog window to the bottom edge of the screen.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnSingleClickListener {
            dismiss()
        }
        binding.btnTryNow.setOnSingleClickListener {
            // The result is sent before dismiss, while the fragment is still attached to its
            // fragment manager.
            setFragmentResult("BackgroundGenerationConfirmDialogFragment", bundleOf("data" to true))
            dismiss()
        }

        // The full physical screen width is taken from the system resources, not from the sheet's
        // own width. It is passed as the size hint for the thumbnail.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val imBg = binding.imBg
        // loadThumbnail returns a URI through the callback. Coil then loads it, showing the
        // placeholder until the image arrives.
        HomeTemplateUtils.loadThumbnail(imBg, template!!, screenWidth) { uri ->
            binding.imBg.load(uri) {
                placeholder(R.drawable.ic_image_place_holder)
            }
        }
        
        // Cập nhật aspect ratio cho imBg
        val params = imBg.layoutParams as ConstraintLayout.LayoutParams
        val aspectRatio = template!!.aspectRatio
        // A width of 3 and a height of 4 give "3:4". ConstraintLayout then sizes the image's free
        // dimension from the other one in that proportion.
        params.dimensionRatio = "${aspectRatio.width}:${aspectRatio.height}"
        imBg.layoutParams = params
        
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        (dialog as BottomSheetDialog).behavior.peekHeight = 600f.dpToPx()
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                // Swiping the sheet fully away only hides the behaviour, so the fragment is
                // dismissed here as well.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                // This is left empty on purpose, because BottomSheetCallback requires an override.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            }
        )
    }
}
