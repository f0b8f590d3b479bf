/*
 * Resizes a bottom panel by vertical drags when interceptEnabled is set. ACTION_DOWN records the
 * start point and whether the touch began within 80dp of the top. ACTION_MOVE resizes the panel
 * live through its layout params, and ACTION_UP snaps it with an animation. canDrag gates both
 * MOVE and UP using the state set at DOWN, so a gesture must start with ACTION_DOWN. callback
 * receives (current height, new height) before each change.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.dpToPx
import utils.dpToPx
import ixvelio.app.remove.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class EditorMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private var touchStartY = 0f
    private var startedAtTop = false
    private var dragging = false
    internal var minHeight = context.resources.getDimensionPixelSize(R.dimen.melvovan_editor_main_menu_height)
    /**
     * On a 2400 px screen this is 1200 px, and expandedHeight below is 1400 px.
     */
    val halfHeight = Resources.getSystem().displayMetrics.heightPixels * 6 / 12
    private val expandedHeight = Resources.getSystem().displayMetrics.heightPixels * 7 / 12
    var targetHeight = halfHeight

    var interceptEnabled =  false
    var callback : ((Int, Int) -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (interceptEnabled) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartY = ev.y
                    // ev.y is relative to this view, so only touches near the panel's top edge can
                    // start a resize.
                    startedAtTop = ev.y <= 80f.dpToPx
                    dragging = false
                }

                MotionEvent.ACTION_UP -> {
                    // Positive means the finger moved up from where it went down, which grows the
                    // panel.
                    val currentY = touchStartY - ev.y
                    return if (canDrag(currentY)) {
                        // Snap to the expanded or minimal height depending on direction and distance.
                        var targetHeight = expandedHeight
                        // A flick over 8 px decides by direction alone. Smaller moves depend on
                        // the current height: up 5 px at height 1300 (at least halfHeight 1200)
                        // expands, but up 5 px at height 1000 collapses to minHeight.
                        when {
                            currentY > 8 -> targetHeight = expandedHeight
                            currentY > 0 && height >= halfHeight -> targetHeight = expandedHeight
                            currentY > 0 -> targetHeight = minHeight
                            currentY < -8 -> targetHeight = minHeight
                            currentY < 0 && height > halfHeight -> targetHeight = expandedHeight
                            currentY < 0 -> targetHeight = minHeight
                        }
                        // If the panel already sits at the target, false is returned and the event
                        // is not consumed.
                        if (targetHeight == height)
                            false
                        else {
                            callback?.invoke(height, targetHeight)
                            animateHeight(targetHeight)
                            true
                        }
                    } else
                        false
                }

                MotionEvent.ACTION_MOVE -> {
                    val currentY = touchStartY - ev.y
                    if (!dragging) {
                        // Latches once the finger has moved more than 29 px and stays set until
                        // the next ACTION_DOWN.
                        dragging = abs(currentY) > 29f
                    }

                    if (canDrag(currentY)) {
                        // The result is clamped between minHeight and expandedHeight. For example,
                        // height 1000 plus a 300 px upward move gives 1300, which stays under
                        // 1400.
                        var newHeight = height + currentY.toInt()
                        newHeight = min(expandedHeight, newHeight)
                        newHeight = max(minHeight, newHeight)
                        callback?.invoke(height, newHeight)
                        val layoutParams = layoutParams as ViewGroup.LayoutParams
                        layoutParams.height = newHeight
                        setLayoutParams(layoutParams)
                    }
                }
            }
        }
        // Apart from an ACTION_UP that starts a snap, interception is left to ConstraintLayout's
        // default.
        return super.onInterceptTouchEvent(ev)
    }

    fun canDrag(currentY: Float): Boolean {
        if (!startedAtTop) return false
        if (!dragging) return false
        if (currentY == 0f) return false
        // Refuses to grow past the expanded height or shrink below the minimum, and refuses when
        // there is no movement.
        if (currentY > 0 && height >= expandedHeight) return false
        if (currentY < 0 && height <= minHeight) return false
        return true
    }

    fun animateHeight(targetHeight: Int) {
        val startHeight = height
        val valueAnimator = ValueAnimator.ofInt(startHeight,targetHeight).apply {
            addUpdateListener {
                val newHeight = it.animatedValue as Int
                layoutParams.height = newHeight
                requestLayout()
            }
            // One millisecond per pixel, so going from 1400 to 400 px takes 1000 ms.
            duration = abs(targetHeight - startHeight).toLong()
        }
        valueAnimator.start()
    }

    /** The height the panel had before a sheet shrank it. */
    var savedHeight = 0

    /**
     * Applies the height at once, without animation and without calling callback.
     */
    fun setMenuHeight(height: Int) {
        layoutParams.height = height
        requestLayout()
    }
}
