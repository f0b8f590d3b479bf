/*
 * Turns raw touches on a view into drag transforms. It also feeds every event to a scale detector,
 * which drives pinch and rotate through a mode-0 TransformGestureHandler, and to a platform
 * GestureDetector that reports to the supplied callback. The listener tracks one active pointer id
 * and its last position, set on down and moved to the remaining finger when that pointer lifts.
 * Single-finger moves become translation-only transforms around the view's pivot, and they are
 * skipped while a scale gesture is in progress.
 */
package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import scaling.ScaleDetector;

import callbacks.GestureCallback;

import app.editor.helpers.EditorHelper;

import kotlin.jvm.internal.Intrinsics;

public final class TouchTransformListener implements View.OnTouchListener {
    /**
     * -1 marks that no pointer is tracked; it is restored on up and cancel.
     */
    public int activePointerId = -1;
    public float lastX;
    public float lastY;
    public final ScaleDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public TouchTransformListener(Context context, GestureCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.scaleDetector = new ScaleDetector(new TransformGestureHandler(this));
        this.gestureDetector = new GestureDetector(context, callback);
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(event, "event");
        this.scaleDetector.processTouch(view, event);
        this.gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case 0:
                this.lastX = event.getX();
                this.lastY = event.getY();
                this.activePointerId = event.getPointerId(0);
                break;
            case 1:
                this.activePointerId = -1;
                view.invalidate();
                break;
            case 3:
                this.activePointerId = -1;
                break;
            case 2:
                if (!this.scaleDetector.inProgress) {
                    int pointerIndex = event.findPointerIndex(this.activePointerId);
                    if (pointerIndex != -1) {
                        float newX = event.getX(pointerIndex);
                        float newY = event.getY(pointerIndex);
                        // lastX and lastY are not advanced here, so each move's delta is measured
                        // from the down point or the last pointer switch, with scale 1 and
                        // rotation 0.
                        TransformParams transform = new TransformParams(newX - this.lastX, newY - this.lastY, 1.0f, 0.0f, view.getPivotX(), view.getPivotY());
                        EditorHelper.applyTransform(view, transform);
                        break;
                    }
                }
                break;
            case 6:
                // the active pointer went up: continue with another one
                int pointerIndex2 = (65280 & action) >> 8;
                if (event.getPointerId(pointerIndex2) == this.activePointerId) {
                    // With the active pointer gone, tracking moves to index 1 if pointer 0 lifted,
                    // otherwise to index 0.
                    int newPointerIndex = pointerIndex2 == 0 ? 1 : 0;
                    this.lastX = event.getX(newPointerIndex);
                    this.lastY = event.getY(newPointerIndex);
                    this.activePointerId = event.getPointerId(newPointerIndex);
                }
                view.invalidate();
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
