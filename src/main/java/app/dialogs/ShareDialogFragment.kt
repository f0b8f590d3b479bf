/*
 * Shows a centered prompt asking the user to share the app, logging a launch event on creation and
 * one event per button tap. onCreateView checks the layout's children one by one before binding,
 * and onDestroyView clears the binding again. Share calls onShareParent and then passes the tap to
 * SharePopupClickListener with code 1, while close just dismisses. The exit button is hidden.
 * dismissAction runs after each dismissal.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import android.content.DialogInterface
import ixvelio.app.remove.databinding.DialogShareBinding
import ixvelio.app.remove.R
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

class ShareDialogFragment : DialogFragment() {

    var onShareParent: (() -> Unit)? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Clearing it lets the view hierarchy be
     * released while the fragment itself lives on.
     */
    private var binding: DialogShareBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cách khởi tạo chuẩn của DialogFragment
        // Style.CenterDialog cần được định nghĩa trong styles.xml
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
        // Logged in onCreate, so it is not repeated when only the view is rebuilt.
        Firebase.analytics.logEvent("POPUP_SHARE_APP_LAUNCH", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment creates its dialog before onCreateView, so the window already exists
        // here. The ?. calls skip the background when there is no dialog.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        val view = inflater.inflate(R.layout.dialog_share, container, false)
        // Every child view is required; the first missing one fails with its resource name
        var missingId = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnClose)
        if (btnClose != null) {
            missingId = R.id.btnExit
            val btnExit = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnExit)
            if (btnExit != null) {
                missingId = R.id.btnShare
                val btnShare = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnShare)
                if (btnShare != null) {
                    missingId = R.id.ivShareImage
                    val ivShareImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivShareImage)
                    if (ivShareImage != null) {
                        missingId = R.id.tvCancel
                        val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tvCancel)
                        if (tvCancel != null) {
                            missingId = R.id.tvConfirm
                            val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tvConfirm)
                            if (tvConfirm != null) {
                                missingId = R.id.tvShareBody
                                val tvShareBody = ViewBindings.findChildViewById<TextView>(view, R.id.tvShareBody)
                                if (tvShareBody != null) {
                                    missingId = R.id.tvShareTitle
                                    val tvShareTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvShareTitle)
                                    if (tvShareTitle != null) {
                                        // The cast requires the layout's top element to be a
                                        // ConstraintLayout. Storing the binding lets onViewCreated
                                        // wire the buttons.
                                        return DialogShareBinding.bind(view as ConstraintLayout).also { binding = it }.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is the id of the first lookup that returned null; for example, it is
        // R.id.btnShare when only that view is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By this point onCreateView has either stored the binding or thrown, so these listeners
        // are always attached.
        binding?.apply {
            btnClose.setOnClickListener {
                Firebase.analytics.logEvent(Event.FINISH_SHARE_APP_PLAN_SHARED_CLOSE_KLT.toString(), Bundle())
                dismiss()
            }
            btnShare.setOnClickListener {
                Firebase.analytics.logEvent(Event.FINISH_SHARE_APP_PLAN_SHARED_AGREE_KLT.toString(), Bundle())
                onShareParent?.invoke()
                // Called after onShareParent, with this fragment, code 1 and the tapped view. This
                // handler does not dismiss the prompt itself.
                SharePopupClickListener(this@ShareDialogFragment, 1).onClick(it)
            }
            // Hidden from the start, so its listener only fires if something makes the button
            // visible again.
            btnExit.visibility = View.GONE
            btnExit.setOnClickListener {
                Firebase.analytics.logEvent(Event.FINISH_SHARE_APP_PLAN_SHARED_EXIT_KLT.toString(), Bundle())
                dismiss()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /** Runs whenever the prompt closes. */
    @JvmField var dismissAction: (() -> Any?)? = null

    /**
     * Runs on every close, whether through dismiss() from a button or through cancellation.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the superclass has handled the dismissal.
        dismissAction?.invoke()
    }
}
