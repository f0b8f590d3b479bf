package app.remove.listeners

import app.face.AnalyticsEvent

/** What a SnackBar shows and logs; a duration of 0 or less keeps it until it is closed. */
class ToastBuilder {
    @JvmField var type: ToastType = ToastType.WARNING
    @JvmField var message: String = ""
    @JvmField var icon: Int = 0
    @JvmField var duration: Long = 3000L
    @JvmField var launchEvent: AnalyticsEvent? = null
    @JvmField var autoDismissEvent: AnalyticsEvent? = null
    @JvmField var tapCloseEvent: AnalyticsEvent? = null
}
