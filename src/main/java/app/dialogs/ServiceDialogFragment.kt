/*
 * Shows a tier price list in a bottom sheet for the service named in the arguments. It logs a
 * launch event when the view is created and a close event from the close icon, both tagged with
 * that service name and with empty session and image ids. The pro and standard buttons get
 * TierPlanClickListener with codes 1 and 0. The listener field comes from show() or, failing that,
 * from the host context in onAttach.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import androidx.fragment.app.FragmentManager
import app.ui.onClick as setOnSingleClickListener
import ixvelio.app.remove.databinding.PriceListBinding

class ServiceDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set by show(), else when the host context implements TierSelectionCallback. Otherwise the
     * buttons only log and dismiss.
     */
    @JvmField
    var listener: TierSelectionCallback? = null
    private val binding by lazy {
        PriceListBinding.inflate(layoutInflater)
    }
    private val viewModel: SubscriptionViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The null check keeps a listener passed to show(), because show() sets the field before
        // the fragment is attached. If the fragment is recreated, that field is lost and only the
        // context fallback applies.
        if (listener == null && context is TierSelectionCallback) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnPro.setOnClickListener(TierPlanClickListener(this, 1))
        binding.btnStandard.setOnClickListener(TierPlanClickListener(this, 0))

        // Read once into a local, so both events and the click lambda use the value present at
        // view creation.
        val serviceName = serviceName
        binding.ivClose.setOnSingleClickListener {
            Firebase.analytics.logEvent("POPUP_SELECT_TIER_CLOSE", Bundle().apply {
                putString("session_id", "")
                putString("image_id", "")
                putAll(
                    bundleOf("service_mode" to serviceName)
                )
            })
            dismiss()
        }

        Firebase.analytics.logEvent("POPUP_SELECT_TIER_LAUNCH", Bundle().apply {
            putString("session_id", "")
            putString("image_id", "")
            putAll(
                bundleOf("service_mode" to serviceName)
            )
        })
    }

    val serviceName: String
        get() = arguments?.getString("BUNDLE_SERVICE").orEmpty()

    companion object {
        const val DEFAULT_FLAG = 0

        fun newInstance(service: String) = ServiceDialogFragment().apply {
            arguments = bundleOf("BUNDLE_SERVICE" to service)
        }

        fun show(fragmentManager: FragmentManager, service: String, listener: TierSelectionCallback) {
            // The tag lets the fragment manager find this dialog again by name.
            newInstance(service).also { it.listener = listener }.show(fragmentManager, "ServiceDialogFragment")
        }
    }
}
