package extensions

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** Colours the status bar with colorRes; lightBar asks for dark icons on it. */
fun setStatusBarColor(activity: Activity, colorRes: Int, lightBar: Boolean) {
    activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightBar
}

fun Activity.setStatusBarStyle(colorRes: Int, lightBar: Boolean) = setStatusBarColor(this, colorRes, lightBar)
