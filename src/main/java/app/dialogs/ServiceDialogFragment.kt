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
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

class ServiceDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set only when the host context implements ResultViewModel. Otherwise the buttons and close
     * do nothing.
     */
    private var listener: ResultViewModel? = null
    private val binding by lazy {
        PriceListBinding.inflate(layoutInflater)
    }
    private val viewModel: SubscriptionViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ResultViewModel) {
            listener = context
        }
    }

    /**
     * Same bottom-sheet style as SelectTierDialogFragment.
     */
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
        binding.btnPro.setOnClickListener {
            listener?.onUpgradeClicked()
        }
        binding.btnStandard.setOnClickListener {
            listener?.onStandardClicked()
        }

        // Read once so that both events log the same service_mode. It is empty when BUNDLE_SERVICE
        // is absent.
        val serviceName = serviceName
        binding.ivClose.setOnSingleClickListener {
            // session_id and image_id are always logged as empty strings here.
            Firebase.analytics.logEvent("POPUP_SELECT_TIER_CLOSE", Bundle().apply {
                putString("session_id", "")
                putString("image_id", "")
                putAll(
                    bundleOf("service_mode" to serviceName)
                )
            })
            // Close does not dismiss the sheet itself. The listener's onCancel must do it.
            listener?.onCancel()
        }

        // Logged on each onViewCreated, so a recreated view logs the launch again.
        Firebase.analytics.logEvent("POPUP_SELECT_TIER_LAUNCH", Bundle().apply {
            putString("session_id", "")
            putString("image_id", "")
            putAll(
                bundleOf("service_mode" to serviceName)
            )
        })

        observe {
            viewModel.uiState.collectLatest { state ->
                binding.tvSaleOff.visible(state is SubscriptionUiState.SaleOff)
            }
        }
    }

    val serviceName: String
        get() = arguments?.getString("BUNDLE_SERVICE").orEmpty()

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
