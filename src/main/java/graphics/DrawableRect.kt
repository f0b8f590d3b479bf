package graphics

import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView

/** The drawable's rect on screen: through the image matrix, then [matrix]. */
fun ImageView.mapDrawableRect(matrix: Matrix): RectF {
    val rect = RectF(drawable.bounds)
    imageMatrix.mapRect(rect)
    matrix.mapRect(rect)
    return rect
}
