/*
 * Receives scale-gesture callbacks and turns them into view transforms in one of two modes chosen
 * by the constructor. Mode 0, built by TouchTransformListener, computes translation, scale factor
 * and rotation against the baseline captured in onScaleBegin and applies them directly with
 * EditorHelper.applyTransform. Mode 1, built for a MultiTouchListener, computes per-event deltas
 * into a LayerTransformEvent, advances its baselines after each event, and hands the event with
 * the listener's target view to the listener's callback. onScaleBegin must run before onScale in
 * each gesture, because it resets the focus, vector, scale and angle baselines.
 */
package gesture;

import android.graphics.PointF;
import android.view.View;

import scaling.ScaleDetector;

import kotlin.jvm.functions.Function2;

import listeners.BaseScaleListener;

import ixvelio.app.remove.customview.layer.Vector2D;

import app.editor.helpers.EditorHelper;

import layers.LayerTransformEvent;
import editor.layer.actions.MultiTouchListener;

import geometry.AngleUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TransformGestureHandler extends BaseScaleListener {
    public float previousAngle;
    public float previousFocusX;
    public float previousFocusY;
    public float previousScale;
    /**
     * Focus vector captured when the gesture begins; rotation angles are measured against it, and
     * onScale never changes it.
     */
    public final PointF lastVector;
    /**
     * 0 applies transforms to the view itself, 1 reports deltas through a callback; in mode 1
     * touchListener is cast to MultiTouchListener.
     */
    public final int mode;
    public final View.OnTouchListener touchListener;

    public TransformGestureHandler(MultiTouchListener receiver) {
        this.mode = 1;
        this.touchListener = receiver;
        this.previousScale = 1.0f;
        this.lastVector = new PointF();
    }

    public TransformGestureHandler(TouchTransformListener receiver) {
        this.mode = 0;
        this.touchListener = receiver;
        this.previousScale = 1.0f;
        this.lastVector = new PointF();
    }

    @Override
    public boolean onScaleBegin(View view, ScaleDetector scaleDetector) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(scaleDetector, "detector");
                this.previousFocusX = scaleDetector.focusX;
                this.previousFocusY = scaleDetector.focusY;
                this.lastVector.set(scaleDetector.focus);
                this.previousScale = 1.0f;
                this.previousAngle = 0.0f;
                return true;
            default:
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(scaleDetector, "detector");
                this.previousFocusX = scaleDetector.focusX;
                this.previousFocusY = scaleDetector.focusY;
                this.lastVector.set(scaleDetector.focus);
                this.previousScale = 1.0f;
                this.previousAngle = 0.0f;
                return true;
        }
    }

    @Override
    public boolean onScale(View view, ScaleDetector scaleDetector) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(scaleDetector, "detector");
                // The product of the two scale signs is negative when exactly one axis is
                // mirrored, e.g. scaleX -1 and scaleY 1, and then the angle is taken in the
                // opposite order.
                float signum = Math.signum(view.getScaleX());
                float signum2 = Math.signum(view.getScaleY()) * signum;
                Vector2D focus = scaleDetector.focus;
                // a mirrored view turns the other way
                float currentAngle;
                if (signum2 > 0.0f) {
                    currentAngle = AngleUtils.angleBetween(this.lastVector, focus);
                } else {
                    currentAngle = AngleUtils.angleBetween(focus, this.lastVector);
                }
                float scaleDelta = scaleDetector.getScaleFactor();
                // Only the scale and angle baselines are updated below, so the translation stays
                // relative to the focus at gesture begin.
                float translateX = scaleDetector.focusX - this.previousFocusX;
                float translateY = scaleDetector.focusY - this.previousFocusY;
                float pivotX = view.getPivotX();
                float pivotY = view.getPivotY();
                TransformParams tp = new TransformParams(translateX, translateY, scaleDelta, currentAngle, pivotX, pivotY);
                this.previousScale = scaleDetector.getScaleFactor();
                this.previousAngle = currentAngle;
                EditorHelper.applyTransform(view, tp);
                return false;
            }
            default: {
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(scaleDetector, "detector");
                MultiTouchListener mtl = (MultiTouchListener) this.touchListener;
                View targetView = mtl.target;
                // With no target view nothing is reported, and the baselines stay as they were.
                if (targetView != null) {
                    LayerTransformEvent event = new LayerTransformEvent();
                    // Turns the factor into a step since the last event: previous 1.2 and current
                    // 1.5 give 1.3, while the first event after begin, with previous 1.0, passes
                    // the factor through unchanged.
                    event.scaleDelta = scaleDetector.getScaleFactor() - this.previousScale + 1;
                    float currentAngle = AngleUtils.angleBetween(this.lastVector, scaleDetector.focus);
                    event.rotationDelta = currentAngle - this.previousAngle;
                    event.deltaX = scaleDetector.focusX - this.previousFocusX;
                    event.deltaY = scaleDetector.focusY - this.previousFocusY;
                    this.previousScale = scaleDetector.getScaleFactor();
                    this.previousAngle = currentAngle;
                    // Advancing every baseline makes the next event report only its own change.
                    this.previousFocusX = scaleDetector.focusX;
                    this.previousFocusY = scaleDetector.focusY;
                    Function2 callback = mtl.callback;
                    if (callback != null) {
                        callback.invoke(targetView, event);
                    }
                }
                return false;
            }
        }
    }
}
