/*
 * Shows a bottom sheet that offers a removal option and a watch-ads option for the watermark.
 * onCreate logs a launch event, and onCreateDialog applies the sheet style. onCreateView checks
 * every required child before binding. onViewCreated wires the close, removal and watch-ads clicks
 * to LogoRemovePopupClickListener with indices 0, 1 and 2. Once the root is measured,
 * RemoveSheetLambda kind 0 expands the sheet to fit it. The binding exists only after onCreateView
 * succeeds, so onViewCreated depends on that order.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BottomSheetBase
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.BottomSheetRemoveWatermarkBinding
import ixvelio.app.remove.SheetBindingFactory
import ixvelio.app.remove.R
import app.util.AppUtils
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

class RemoveWatermarkSheet : BottomSheetBase() {

    companion object {
        /** Shows the sheet over the tool screen whose watermark it offers to remove. */
        fun show(fragmentManager: FragmentManager, activity: FragmentActivity) {
            RemoveWatermarkSheet().show(fragmentManager, "RemoveWatermarkSheet")
        }
    }

    /**
     * Set only when onCreateView finds every required child, and read through binding.
     */
    var _binding: BottomSheetRemoveWatermarkBinding? = null

    /**
     * Built on first read from the hosting activity, so reading it before the sheet is attached
     * throws. The synchronized lazy builds it at most once.
     */
    @JvmField val adsViewModel: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SheetBindingFactory(requireActivity(), 5)() }

    /**
     * Throws IllegalArgumentException while _binding is still null, that is, before onCreateView
     * succeeds.
     */
    val binding: BottomSheetRemoveWatermarkBinding
        get() = requireNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = Bundle()
        // Logged on each onCreate call, with an empty parameter bundle.
        Firebase.analytics.logEvent("LOGO_REMOVE_POPUP_LAUNCH", bundle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the ActionSheetStyle theme instead of the default bottom sheet theme.
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_remove_watermark, container, false)
        // Every required child is looked up in turn; missingId holds the one that failed.
        var missingId = R.id.close
        // Children are checked in a fixed order, so the error names only the first missing one.
        // For example, if icon and title are both absent, the message names icon.
        val close = ViewBindings.findChildViewById(view, R.id.close) as ImageView?
        if (close != null) {
            missingId = R.id.earn_save_des
            if ((ViewBindings.findChildViewById(view, R.id.earn_save_des) as TextView?) != null) {
                missingId = R.id.earn_save_des_pro
                if ((ViewBindings.findChildViewById(view, R.id.earn_save_des_pro) as TextView?) != null) {
                    missingId = R.id.earn_save_title
                    if ((ViewBindings.findChildViewById(view, R.id.earn_save_title) as TextView?) != null) {
                        missingId = R.id.earn_save_title_pro
                        if ((ViewBindings.findChildViewById(view, R.id.earn_save_title_pro) as TextView?) != null) {
                            missingId = R.id.error_image
                            if ((ViewBindings.findChildViewById(view, R.id.error_image) as ImageView?) != null) {
                                missingId = R.id.icon
                                if ((ViewBindings.findChildViewById(view, R.id.icon) as ImageView?) != null) {
                                    missingId = R.id.icon_pro
                                    if ((ViewBindings.findChildViewById(view, R.id.icon_pro) as ImageView?) != null) {
                                        missingId = R.id.remove_limit
                                        val removeLimit =
                                            ViewBindings.findChildViewById(view, R.id.remove_limit) as ConstraintLayout?
                                        if (removeLimit != null) {
                                            missingId = R.id.title
                                            if ((ViewBindings.findChildViewById(view, R.id.title) as TextView?) != null) {
                                                missingId = R.id.watch_ads
                                                val watchAds =
                                                    ViewBindings.findChildViewById(view, R.id.watch_ads) as ConstraintLayout?
                                                if (watchAds != null) {
                                                    // The inflated root must be a ConstraintLayout, or
                                                    // this cast throws ClassCastException.
                                                    _binding = BottomSheetRemoveWatermarkBinding.bind(view as ConstraintLayout)
                                                    val root = binding.root
                                                    return root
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
        // getResourceName returns the full package:type/entry name of the missing id for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener gets this sheet and an index telling it which of the three buttons it
        // serves.
        binding.close.setOnClickListener(LogoRemovePopupClickListener(this, 0))
        binding.removeLimit.setOnClickListener(LogoRemovePopupClickListener(this, 1))
        binding.watchAds.setOnClickListener(LogoRemovePopupClickListener(this, 2))
        // RemoveSheetLambda kind 0 reads the view's measuredHeight, so it must run after the view
        // is measured for the peek height to be non-zero.
        AppUtils.afterMeasured(view, RemoveSheetLambda(this, 0))
    }
}
