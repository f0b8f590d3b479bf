/*
 * A linear layout manager that scrolls a chosen item to the middle of the list, using one reusable
 * centering smooth scroller.
 */
package ixvelio.app.remove.customview

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.remove.listeners.CenterSmoothScroller

class ScrollCenterLayoutManager(context: Context, @RecyclerView.Orientation orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
    @JvmField
    val smoothScroller = CenterSmoothScroller(context, 0)

    override fun scrollToPosition(position: Int) {
        // This does nothing unless the item is already laid out. For example, width 1080 with a
        // 200-wide child gives an offset of 440, which centers the child.
        val child = findViewByPosition(position) ?: return
        val offset2: Int = width / 2 - child.width / 2
        scrollToPositionWithOffset(position, offset2)
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // The same scroller instance is retargeted on every call, and the recyclerView and state
        // arguments are unused.
        smoothScroller.apply {
            targetPosition = position
            startSmoothScroll(this)
        }
    }
}
