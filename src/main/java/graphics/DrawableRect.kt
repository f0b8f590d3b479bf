package graphics

import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView

/**
 * The rectangle the drawable fills on screen: its bounds through the view's image matrix, then
 * through the given matrix.
 */
fun ImageView.mapDrawableRect(matrix: Matrix): RectF {
    val rect = RectF(drawable.bounds)
    imageMatrix.mapRect(rect)
    matrix.mapRect(rect)
    return rect
}
