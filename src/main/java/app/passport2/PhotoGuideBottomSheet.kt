/*
 * Shows the passport photo guide as a bottom sheet and logs an analytics event when the fragment
 * is created. onCreateView inflates the layout, finds the close button, the don't-show-again
 * checkbox and the next text, and stores them in a ThumbnailItemBinding. Later code gets each view
 * back from that binding by casting. onViewCreated hides the checkbox and the next text unless
 * enable_next is true, and hands clicks to PhotoGuideClickListener, which reads the same binding.
 * The binding exists only between onCreateView and onDestroyView.
 */
package app.passport2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.FragmentBundleDelegate
import app.ui.binding.ThumbnailItemBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import ixvelio.app.remove.R
import app.ui.ClickBinder
import androidx.viewbinding.ViewBindings

class PhotoGuideBottomSheet : BottomSheetDialogFragment() {
    /**
     * PhotoGuideClickListener reads this with !!, so a click must arrive while it is set.
     */
    var binding: ThumbnailItemBinding? = null
    /**
     * Delegated under the key enable_next with false given as its default.
     */
    private var enableNext by FragmentBundleDelegate("enable_next", false)

    override fun onCreate(savedInstanceData: Bundle?) {
        super.onCreate(savedInstanceData)
        val bundle = Bundle()
        Firebase.analytics.logEvent("PASSPORT_MAKER_PHOTO_GUIDE_LAUNCH", bundle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val bottomSheetDialog = BottomSheetDialog(context, R.style.ActionSheetStyle)
        // Opens the sheet fully expanded instead of at its collapsed height.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Swiping the sheet down to hidden closes the dialog.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) bottomSheetDialog.dismiss()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.passport_maker_bottom_sheet_photo_guide, container, false)
        // Each required view throws with its resource name if absent, so a layout missing one
        // fails here rather than at a later cast.
        val btnClose =
            ViewBindings.findChildViewById<View>(view, R.id.btnClose) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnClose))
        val checkboxNotShowAgain =
            ViewBindings.findChildViewById<View>(view, R.id.checkbox_not_show_again) as CheckBox?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.checkbox_not_show_again))
        val tvNext =
            ViewBindings.findChildViewById<View>(view, R.id.tv_next) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_next))
        // Later casts read the close button back as background, the checkbox as videoView and the
        // next text as thumbnailImage, so these argument positions must match those reads.
        val binding = ThumbnailItemBinding(view as ConstraintLayout, btnClose, checkboxNotShowAgain, tvNext, 14)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is destroyed; the binding stays null until
        // the next onCreateView.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        var binding = this.binding!!
        var btnClose = binding.background as ImageButton
        ClickBinder.bind(btnClose, PhotoGuideClickListener(this, 0))
        binding = this.binding!!
        var checked = binding.videoView as CheckBox
        // The checkbox and the next text share the enable_next flag, so they are shown or hidden
        // together.
        checked.visibility = if (enableNext == true) View.VISIBLE else View.GONE
        binding = this.binding!!
        var tvNext = binding.thumbnailImage as TextView
        tvNext.visibility = if (enableNext == true) View.VISIBLE else View.GONE
        binding = this.binding!!
        tvNext = binding.thumbnailImage as TextView
        // Close is bound with kind 0 and next with kind 1, which choose the branch in
        // PhotoGuideClickListener.onClick.
        ClickBinder.bind(tvNext, PhotoGuideClickListener(this, 1))
    }
}
