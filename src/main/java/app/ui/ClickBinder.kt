/*
 * Wraps a view's click listener so that, after an accepted click, further clicks within intervalMs
 * are dropped. Every entry point here ends in bindClick with its default of 500 ms.
 */
package app.ui

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore further clicks on the same view within the interval. */
object ClickBinder {
    @JvmStatic
    @JvmOverloads
    fun bindClick(view: View, intervalMs: Long = 500L, action: (View) -> Any?) {
        // Each bindClick call captures its own timestamp, so views never share one. Dropped clicks
        // leave it unchanged: with 500 ms, clicks at 1000, 1300 and 1500 run, drop and run.
        var lastClick: Long? = null
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val last = lastClick
            if (last == null || now - last >= intervalMs) {
                lastClick = now
                action(it)
            }
        }
    }

    @JvmStatic
    fun bind(view: View, action: (View) -> Any?) = bindClick(view, action = action)

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) = bindClick(view, action = action)

    @JvmStatic
    fun clickTracking(view: View, action: (View) -> Any?) = bindClick(view, action = action)
}

infix fun View.onClick(action: (View) -> Any?) = ClickBinder.bindClick(this, action = action)

fun View.clickWithDebounce(action: (View) -> Any?) = ClickBinder.bindClick(this, action = action)
