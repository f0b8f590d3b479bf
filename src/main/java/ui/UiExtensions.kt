/*
 * Layer editor screen helpers: a throttled click, status bar colouring and the back-button
 * analytics event.
 */
package ui

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.clickWithDebounce
import tracking.EditorEvents

/** Screen helpers of the layer editor. */
object UiExtensions {
    /** A quick second tap is dropped. */
    fun clickWithThrottle(view: View, action: (View) -> Unit) = view.clickWithDebounce(action)

    fun setStatusBarColor(activity: Activity, colorRes: Int, lightIcons: Boolean) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        // isAppearanceLightStatusBars true means dark icons, hence the negation. lightIcons true
        // asks for light icons on a dark bar.
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = !lightIcons
    }

    fun backEvent(events: EditorEvents) = events.event("SNAP_BG_TEMPLATE_EDITOR_CLICK_BACK")
}
