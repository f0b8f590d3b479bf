package app.remove.editor

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment

/** While the result is held the after image is hidden, so the before image shows. */
class ResultCompareTouchListener(private val fragment: SuperEraseResultFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val after = fragment.binding.imgAfter ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> after.visibility = View.INVISIBLE
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> after.visibility = View.VISIBLE
        }
        return true
    }
}
