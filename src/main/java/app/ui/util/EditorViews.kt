package app.ui.util

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ui.ClickBinder
import app.util.AppUtils
import extensions.setStatusBarColor
import kotlinx.coroutines.flow.Flow

/** The screen's status bar in colorRes; lightBar asks for dark icons on it. */
fun Activity.applyStatusBar(colorRes: Int, lightBar: Boolean) = setStatusBarColor(this, colorRes, lightBar)

/** Collects the flow while the owner is created. */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, action: (T) -> Unit) = AppUtils.collectWhileCreated(this, owner, action)

/** A click that ignores the repeated taps of one gesture. */
fun View.setPressableClick(action: (View) -> Unit) = ClickBinder.bindClick(this, action = action)
