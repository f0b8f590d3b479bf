package touch

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView

/** The taps on the editor canvas: a single tap hands on the layer under the finger, a double tap goes to the double-tap listener. */
class PlanKind(
    private val previewView: EditorPreviewView,
    private val touchedView: () -> View?,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        previewView.onSingTapListener?.invoke(touchedView(), e)
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        previewView.onDoubleTapListener?.invoke(touchedView())
        return true
    }
}
