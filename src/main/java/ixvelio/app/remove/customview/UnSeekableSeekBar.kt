/*
 * A seek bar that moves only when a gesture starts on its thumb. dispatchTouchEvent lets through
 * only events on the thumb or events inside a gesture already tracked, and onTouchEvent sets and
 * clears touchingThumb across down, move, up and cancel.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

class UnSeekableSeekBar(
    context: Context,
    attrs: AttributeSet?
) : AppCompatSeekBar(context, attrs) {

    @JvmField
    var touchingThumb = false

    fun isTouchOnThumb(event: MotionEvent): Boolean {
        val thumb = thumb
        // The coordinates are truncated to whole pixels. For example, thumb bounds (100,0,140,40)
        // contain a touch at (120.7,10), because it becomes (120,10).
        return thumb.bounds.contains(event.x.toInt(), event.y.toInt())
    }

    // Only gestures that start on the thumb reach the seek bar
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Returning false for a down event off the thumb tells the parent this view takes no part
        // in that gesture.
        if (event == null) return false
        if (touchingThumb) return super.dispatchTouchEvent(event)
        if (!isTouchOnThumb(event)) return false
        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isTouchOnThumb(event)) {
                    touchingThumb = true
                    super.onTouchEvent(event)
                } else {
                    // A press off the thumb is consumed without changing progress or starting
                    // tracking.
                    true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchingThumb) {
                    super.onTouchEvent(event)
                } else {
                    true
                }
            }
            MotionEvent.ACTION_UP -> {
                val wasTouchingThumb = touchingThumb
                touchingThumb = false
                if (wasTouchingThumb) {
                    super.onTouchEvent(event)
                } else {
                    true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                touchingThumb = false
                super.onTouchEvent(event)
            }
            else -> super.onTouchEvent(event)
        }
    }
}
