package app.ui.util

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ui.ClickBinder
import app.util.AppUtils
import extensions.setStatusBarColor
import kotlinx.coroutines.flow.Flow

/** lightBar asks for dark icons. */
fun Activity.applyStatusBar(colorRes: Int, lightBar: Boolean) = setStatusBarColor(this, colorRes, lightBar)

fun <T> Flow<T>.collectIn(owner: LifecycleOwner, action: (T) -> Unit) = AppUtils.collectWhileCreated(this, owner, action)

/** Ignores the repeated taps of one gesture. */
fun View.setPressableClick(action: (View) -> Unit) = ClickBinder.bindClick(this, action = action)
