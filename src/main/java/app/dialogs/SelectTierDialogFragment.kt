/*
 * Lets the user choose between two download quality rows in a bottom sheet and reports the choice
 * through onSelect, true for the best row and false for the high row, before dismissing. The
 * layout is inflated and checked view by view the first time binding is read, from onCreateView.
 * While the view exists, the sale label follows the view model's state and shows only in SaleOff.
 * Every dismissal logs a close event tagged with the session id from the arguments. The close
 * button also calls the onDismiss callback first.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.onboarding.launchInViewLifecycleScope
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import app.ui.binding.DownloadImageSelectionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R

class SelectTierDialogFragment : BottomSheetDialogFragment() {

    /**
     * Called only from the close button. Swipe or outside-tap dismissal does not call it; only the
     * onDismiss override below runs in those cases.
     */
    var onDismiss: (() -> Unit)? = null
    /**
     * Receives true from the best-quality row and false from the high-quality row.
     */
    var onSelect: ((isHighQuality: Boolean) -> Unit)? = null

    // Sử dụng `by lazy` để inflate binding an toàn, đảm bảo chỉ thực hiện một lần.
    private val binding: DownloadImageSelectionBinding by lazy {
        // Inflated with a null parent and attachToRoot false, so the view stays detached until
        // onCreateView returns it to the dialog.
        val view = layoutInflater.inflate(R.layout.download_image_selection_dialog, null, false)
        // Every listed child view is required; the first missing one fails with its resource name
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.divider2
            val divider2 = ViewBindings.findChildViewById<View>(view, R.id.divider2)
            if (divider2 != null) {
                missingId = R.id.ibClose
                val ibClose = ViewBindings.findChildViewById<ImageButton>(view, R.id.ibClose)
                if (ibClose != null) {
                    missingId = R.id.ivBestIcon
                    // These views are checked for presence but not kept, because the binding
                    // constructor takes only the root and six children.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivBestIcon) != null) {
                        missingId = R.id.ivIcon
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivIcon) != null) {
                            missingId = R.id.ivProBadge
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivProBadge) != null) {
                                missingId = R.id.textBestQuality
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.textBestQuality) != null) {
                                    missingId = R.id.textDescriptionBest
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.textDescriptionBest) != null) {
                                        missingId = R.id.textDescriptionHigh
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.textDescriptionHigh) != null) {
                                            missingId = R.id.textHighQuality
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.textHighQuality) != null) {
                                                missingId = R.id.tvSale
                                                val tvSale = ViewBindings.findChildViewById<TextView>(view, R.id.tvSale)
                                                if (tvSale != null) {
                                                    missingId = R.id.tvSelectQuality
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvSelectQuality) != null) {
                                                        missingId = R.id.vBestQuality
                                                        val vBestQuality =
                                                            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.vBestQuality)
                                                        if (vBestQuality != null) {
                                                            missingId = R.id.vHighQuality
                                                            val vHighQuality =
                                                                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.vHighQuality)
                                                            if (vHighQuality != null) {
                                                                // The cast throws ClassCastException unless the
                                                                // layout's top element is a ConstraintLayout.
                                                                return@lazy DownloadImageSelectionBinding(
                                                                    view as ConstraintLayout, divider, divider2, ibClose,
                                                                    tvSale, vBestQuality, vHighQuality
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails. missingId holds the id assigned just before the failing
        // lookup; for example, if only tvSale is absent, it is R.id.tvSale.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val sessionId: String by lazy {
        // A missing arguments bundle or key yields an empty string, which is then logged as the
        // session id.
        arguments?.getString("ARG_SESSION_ID") ?: ""
    }

    /**
     * Obtained from Koin on first access, with this fragment as its owner.
     */
    private val viewModel: SubscriptionViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 'binding' được gọi ở đây sẽ kích hoạt 'by lazy' nếu nó chưa được gọi.
        return binding.root
    }

    /**
     * Runs on every close, including the taps below that call dismiss(), so each of those also
     * logs this event once.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Ghi lại sự kiện phân tích khi đóng popup.
        val analyticsBundle = Bundle().apply {
            putString("session_id", sessionId)
        }
        Firebase.analytics.logEvent("POPUP_SELECT_TIER_CLOSE", analyticsBundle)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ibClose.setOnClickListener {
            onDismiss?.invoke()
            dismiss()
        }

        binding.vHighQuality.setOnClickListener {
            onSelect?.invoke(false)
            dismiss()
        }

        binding.vBestQuality.setOnClickListener {
            onSelect?.invoke(true)
            dismiss()
        }

        // collectLatest drops the handling of an older state as soon as a newer one arrives.
        // Collection stops when the scope that observe launches into ends.
        observe {
            viewModel.uiState.collectLatest { state -> binding.tvSale.visible(state is SubscriptionUiState.SaleOff) }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /** Runs the block while the dialog's view is there. */
    private fun observe(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) {
        launchInViewLifecycleScope(block)
    }

    private fun View.visible(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden sale label takes up no space in the layout.
        visibility = if (show) View.VISIBLE else View.GONE
    }
}
