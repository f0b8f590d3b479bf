package ui

import android.view.View

/** Runs the action on this view's thread after the delay in milliseconds. */
fun View.afterDelay(delayMillis: Long, action: () -> Unit) {
    postDelayed({ action() }, delayMillis)
}
