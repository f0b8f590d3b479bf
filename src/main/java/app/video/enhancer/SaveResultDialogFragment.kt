/*
 * A bottom-sheet dialog shown after a video is saved: it builds its view binding by hand, shows a
 * frame of the saved video, and offers share, new-enhancement, home and close actions. The video
 * Uri comes from the "data" argument through a delegate. The binding is set in onCreateView and
 * only read in onViewCreated, so that order is required. Dismissing, by button or by swiping the
 * sheet to hidden, posts an empty fragment result under TAG for the caller.
 */
package app.video.enhancer

import androidx.fragment.app.setFragmentResult
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.media.dpToPx
import app.onboarding.UiHelpers
import app.ui.binding.EditorPreviewBinding
import app.ui.util.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeComposeActivity
import app.ui.onClick as setOnClick
import androidx.viewbinding.ViewBindings

class SaveResultDialogFragment : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    
    companion object {
        /**
         * Key for the fragment result posted on dismiss; its text is not the class name.
         */
        const val TAG = "SaveResultBottomSheetFragment"
    }

    /**
     * Read through UiHelpers.createStringKey under the "data" key; when it is null, both sharing
     * and the preview frame do nothing.
     */
    private val videoUri: Uri? by UiHelpers.createStringKey("data")

    /**
     * Assigned only when every child view is found in onCreateView; reading it before that throws.
     */
    private lateinit var binding: EditorPreviewBinding

    override fun getTheme(): Int = R.style.Theme_MelvoVan_LightStatusBar

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
        // Opens fully expanded rather than at peek height.
        dialog.behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.addBottomSheetCallback(object : com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback() {
            // Swiping the sheet down to hidden closes the dialog.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN) dialog.dismiss()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_save_video_result, null, false)
        // Look up every child view; the id of the first missing one is reported
        val missingId = run {
            // Each failed lookup returns that view's id from run; the binding is built, and the
            // root returned, only when every lookup succeeds.
            val adView = ViewBindings.findChildViewById<View>(view, R.id.adView) as FrameLayout? ?: return@run R.id.adView
            val btnClose = ViewBindings.findChildViewById<View>(view, R.id.btnClose) as ImageView? ?: return@run R.id.btnClose
            // The inflated root must be a LinearLayout; any other root type throws
            // ClassCastException.
            val root = view as LinearLayout
            val contentLayout = ViewBindings.findChildViewById<View>(view, R.id.content_layout) as ConstraintLayout?
                ?: return@run R.id.content_layout
            val imgNew = ViewBindings.findChildViewById<View>(view, R.id.imgNew) as ImageView? ?: return@run R.id.imgNew
            val imgResult = ViewBindings.findChildViewById<View>(view, R.id.imgResult) as ShapeableImageView? ?: return@run R.id.imgResult
            val imgSave = ViewBindings.findChildViewById<View>(view, R.id.imgSave) as ImageView? ?: return@run R.id.imgSave
            val ivAction = ViewBindings.findChildViewById<View>(view, R.id.ivAction) as AppCompatImageView? ?: return@run R.id.ivAction
            val layoutHome = ViewBindings.findChildViewById<View>(view, R.id.layout_home) as LinearLayout? ?: return@run R.id.layout_home
            val tvAction = ViewBindings.findChildViewById<View>(view, R.id.tvAction) as TextView? ?: return@run R.id.tvAction
            val tvNewImage = ViewBindings.findChildViewById<View>(view, R.id.tvNewImage) as TextView? ?: return@run R.id.tvNewImage
            val tvOutputSize = ViewBindings.findChildViewById<View>(view, R.id.tvOutputSize) as TextView? ?: return@run R.id.tvOutputSize
            val tvSave = ViewBindings.findChildViewById<View>(view, R.id.tvSave) as TextView? ?: return@run R.id.tvSave
            val tvShare = ViewBindings.findChildViewById<View>(view, R.id.tvShare) as TextView? ?: return@run R.id.tvShare
            val vBottom = ViewBindings.findChildViewById<View>(view, R.id.vBottom) as LinearLayout? ?: return@run R.id.vBottom
            val vNew = ViewBindings.findChildViewById<View>(view, R.id.vNew) as LinearLayout? ?: return@run R.id.vNew
            // root is passed twice, once as the binding's root and again as its fourth argument.
            binding = EditorPreviewBinding(
                root, adView, btnClose, root, contentLayout, imgNew, imgResult, imgSave, ivAction,
                layoutHome, tvAction, tvNewImage, tvOutputSize, tvSave, tvShare, vBottom, vNew
            )
            // Non-local return from onCreateView, so reaching the code after run means that a view
            // was missing.
            return root
        }
        // The missing id is reported by its full resource name, not its number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Setup Listeners
        binding.layoutHome.setOnClick {
            activity?.let {
                HomeComposeActivity.start(it)
                it.finish()
            }
        }
        
        binding.btnClose.setOnClick {
            dismiss()
        }

        binding.tvShare.setOnClick {
            // Sends the saved video as a stream through the system chooser; nothing happens
            // without a Uri.
            videoUri?.let { uri ->
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "video/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                startActivity(Intent.createChooser(shareIntent, "Share Video"))
            }
        }
        
        // Load actual video frame asynchronously
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
            // destroyed.
            val uri = videoUri ?: return@launch
            val context = requireContext()
            val frame = withContext(Dispatchers.IO) {
                app.media.VideoFrameFetcher(context, uri, null).invokeSuspend(Unit) as android.graphics.Bitmap?
            }
            if (frame != null) {
                // Back on lifecycleScope's main dispatcher, so the image view is set on the UI
                // thread.
                binding.imgResult.setImageBitmap(frame)
            }
        }
        
        // Stretch to the screen height minus a 12dp margin
        binding.root.layoutParams.let { layoutParams ->
            binding.root.layoutParams.height =
                requireContext().resources.displayMetrics.heightPixels - 12f.dpToPx()
            // Setting the params again makes the view apply the new height; for example, if 12dp
            // converts to 36px, a 2400px display gives a 2364px sheet.
            layoutParams.let { binding.root.layoutParams = it }
        }

        binding.vNew.setOnClick {
            val bundle = Bundle()
            bundle.putString("session_id", "")
            bundle.putString("image_id", "")
            Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE", bundle)
            // Opens home with the enhance_video tool; unlike the home action, it does not finish
            // the host activity.
            HomeComposeActivity.start(requireContext(), tool = "enhance_video")
        }
        binding.layoutHome.setOnClick {
            // Starts home, then finishes the host activity if the fragment is still attached to
            // one.
            HomeComposeActivity.start(requireContext())
            activity?.finish()
        }
        
        // Log analytics
        val bundle = Bundle()
        // Logged on every view creation, with an empty parameter bundle.
        Firebase.analytics.logEvent("VIDEO_ENHANCER_SAVED_LAUNCH", bundle)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Posted under TAG with an empty bundle before the superclass handles the dismissal.
        setFragmentResult(TAG, Bundle(0))
        super.onDismiss(dialog)
    }
}
