package extensions

import android.graphics.PointF
import android.view.View

/** The view's pivot (its centre unless changed) in its parent's coordinates; scale and rotation leave it in place. */
fun View.centerPoint(): PointF = PointF(x + pivotX, y + pivotY)
