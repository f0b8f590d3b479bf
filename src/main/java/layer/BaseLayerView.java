/*
 * Base for draggable editor layers. Subclasses inflate a layout containing close, rotate, resize
 * and boundary views, supply the layer's content view and bitmap, then call setupGestures to wire
 * touch and close handling. The listener and initialBitmapScale fields are plain state read and
 * written from outside through the accessors.
 */
package layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import gesture.PlanPeriod;
import gesture.LayerTouchListener;

import app.ui.listeners.ClickHandler;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseLayerView extends ConstraintLayout {
    public static final int DEFAULT_FLAGS = 0;
    public EditorParams listener;
    public float initialBitmapScale;

    public abstract View getObjectView();
    public abstract Bitmap getBitmap();

    public BaseLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Throws NullPointerException through the not-null check if the inflated layout lacks this ID.
     */
    public View getCloseIconView() {
        View findViewById = findViewById(R.id.ic_close);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        return findViewById;
    }

    public final float getInitialBitmapScale() {
        return this.initialBitmapScale;
    }

    public final EditorParams getListener() {
        return this.listener;
    }

    public View getBoundaryContainer() {
        View findViewById = findViewById(R.id.boundaryContainer);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        return findViewById;
    }

    /**
     * Needs the layout to be inflated already, since it looks up the rotate and resize handles and
     * the close icon; a missing close icon throws here. The touch listener receives a PlanPeriod
     * built from this view and the argument 1, and the close icon gets a ClickHandler built with
     * 16.
     */
    public final void setupGestures() {
        Context context = getContext();
        View ivRotate = findViewById(R.id.ic_rotate);
        View ivScale = findViewById(R.id.ic_resize);
        PlanPeriod onGestureControl = new PlanPeriod(this, 1);
        Intrinsics.checkNotNull(context);
        setOnTouchListener(new LayerTouchListener(context, onGestureControl, ivRotate, ivScale, null, null));
        getCloseIconView().setOnClickListener(new ClickHandler(this, 16));
    }

    public final void setInitialBitmapScale(float f) {
        this.initialBitmapScale = f;
    }

    public final void setListener(EditorParams editorParams) {
        this.listener = editorParams;
    }
}
