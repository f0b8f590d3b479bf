/*
 * Gives an analytics event for the automatic background removal screen and lets an activity draw
 * its content under a transparent status bar.
 */
package utils

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat
import app.face.AnalyticsEvent
import tracking.EventTracker

/** Logged when the automatic background removal screen opens. */
fun EventTracker.createLaunchEvent(): AnalyticsEvent = AnalyticsEvent("SNAP_BG_REMOVE_BACKGROUND_LAUNCH")

fun Activity.makeStatusBarTransparent() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
}
