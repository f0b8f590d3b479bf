/*
 * Handles two callbacks for DailyLimitSheet, chosen by kind. Kind 0 receives a measured view and
 * expands the sheet to its height. Any other kind receives a Boolean ad result. On true it backs
 * up the user counter, shows a success toast with the earned count and dismisses the sheet. On
 * false it shows a warning toast and leaves the sheet open.
 */
package app.dialogs

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.karumi.dexter.R
import app.imagesave.AppConfig
import app.face.AnalyticsEvent
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.remove.listeners.SnackBar
import app.remove.listeners.ToastBuilder
import app.remove.listeners.ToastType
import app.dialogs.DailyLimitSheet as ColorPickerDialog

class WatchAdsResultLambda(
    val fragment: ColorPickerDialog,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // p1 must be a View here, and its measured height becomes the peek height.
                val height = (p1 as View).measuredHeight
                fragment.dialog?.let {
                    val bottomSheet =
                        it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    bottomSheet?.let { it1 ->
                        val behavior = BottomSheetBehavior.from(it1)
                        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully.
                        behavior.state = 3
                        behavior.peekHeight = height
                    }
                }
            }
            else -> {
                // p1 must be a Boolean here, and any other type throws ClassCastException.
                if (p1 as Boolean) {
                    val viewModel = fragment.viewModelLazy.value as PlanViewModel
                    val source = fragment.analyticsSource
                    // Runs in the view model's scope, so it is tied to the view model rather than
                    // to this sheet, which is dismissed right after.
                    viewModel.viewModelScope.launch {
                        viewModel.backupUserCounterAfterWatchAds(source)
                    }
                    // The string takes the current counter for the sheet's analyticsSource as its
                    // format argument.
                    val message = fragment.getString(
                        ixvelio.app.remove.R.string.daily_limit_earned_editing,
                        AppConfig.current().getCounter(
                            fragment.analyticsSource
                        )
                    )
                    val builder = ToastBuilder().apply {
                        type = ToastType.SUCCESS
                        icon = ixvelio.app.remove.R.drawable.ic_check_green_circle
                        this.message = message
                        launchEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                        autoDismissEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                        tapCloseEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    }
                    // Requires the sheet to still be attached, since requireActivity throws
                    // otherwise.
                    SnackBar.show(SnackBar(builder), fragment.requireActivity())

                    fragment.dismissAllowingStateLoss()
                } else {
                    // The sheet stays open here, and only a warning toast is shown.
                    val builder = ToastBuilder().apply {
                        type = ToastType.WARNING
                        message = fragment.getString(ixvelio.app.remove.R.string.toast_not_watch_ads)
                        icon = ixvelio.app.remove.R.drawable.ic_warning
                        launchEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                        autoDismissEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                        tapCloseEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    }
                    SnackBar.show(SnackBar(builder), fragment.requireActivity())
                }
            }
        }
        return Unit
    }
}
