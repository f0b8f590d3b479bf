package util

import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import android.widget.ImageView

/** The part of the image that shows on screen, in the image view's unzoomed coordinates, under the zoom [matrix]. */
fun getVisibleImageRect(view: ImageView, matrix: Matrix): RectF {
    val image = RectF(view.drawable.bounds).also { view.imageMatrix.mapRect(it) }
    val container = (view.parent?.parent as? View) ?: view
    val window = RectF(0f, 0f, container.width.toFloat(), container.height.toFloat())
    Matrix().also { matrix.invert(it) }.mapRect(window)
    return if (image.intersect(window)) image else RectF()
}

/** Sizes the view to the largest [ratio] box that fits in [maxWidth] x [maxHeight] less [padding] on each side. */
fun View.resizeView(ratio: Float, maxWidth: Int, maxHeight: Int, padding: Float) {
    val availableWidth = maxWidth - 2 * padding
    val availableHeight = maxHeight - 2 * padding
    val params = layoutParams
    if (availableWidth / availableHeight > ratio) {
        params.height = availableHeight.toInt()
        params.width = (availableHeight * ratio).toInt()
    } else {
        params.width = availableWidth.toInt()
        params.height = (availableWidth / ratio).toInt()
    }
    layoutParams = params
}
