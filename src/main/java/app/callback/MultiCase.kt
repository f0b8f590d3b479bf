/*
 * Called once the rewarded ad closes; the held action and the host come in untyped and are cast
 * only in the branch that needs them.
 */
package app.callback

import android.app.Activity
import app.face.AnalyticsEvent
import app.remove.listeners.SnackBar
import app.remove.listeners.ToastBuilder
import app.remove.listeners.ToastType
import ixvelio.app.remove.R

/** A rewarded-ad gate's answer: a watched ad runs the held action, else a warning shows. */
class MultiCase(private val caseId: Int, private val action: Any?, private val activity: Any?) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // A true result needs action to be a no-argument function, or the cast throws.
        if (success) {
            (action as Function0<*>).invoke()
        } else {
            // Only the failure branch uses activity, and it must be an Activity for the string
            // lookup and the snackbar.
            val host = activity as Activity
            val builder = ToastBuilder()
            builder.type = ToastType.WARNING
            builder.message = host.getString(R.string.toast_not_watch_ads)
            builder.icon = R.drawable.ic_warning
            builder.launchEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
            builder.autoDismissEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
            builder.tapCloseEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
            SnackBar.show(SnackBar(builder), host)
        }
    }
}
