package app.remove.listeners

import app.face.AnalyticsEvent

/**
 * What a SnackBar shows: its kind, message, icon and how long it stays (0 or less keeps it until
 * it is closed), and the events logged when it shows, closes by itself or is closed by a tap.
 */
class ToastBuilder {
    @JvmField var type: ToastType = ToastType.WARNING
    @JvmField var message: String = ""
    @JvmField var icon: Int = 0
    @JvmField var duration: Long = 3000L
    @JvmField var launchEvent: AnalyticsEvent? = null
    @JvmField var autoDismissEvent: AnalyticsEvent? = null
    @JvmField var tapCloseEvent: AnalyticsEvent? = null
}
