package galrelor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.ui.util.captureViewBitmap
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo

/** A layer on the editor canvas: moved by touch, it reports its transform and draws itself onto the export canvas. */
interface LayerContent {
    val view: View
    val parentView: View

    /** Centre relative to the parent, width against the parent's width. */
    val transformInfo: LayerTransformInfo
        get() {
            val parentWidth = parentView.width.coerceAtLeast(1)
            val parentHeight = parentView.height.coerceAtLeast(1)
            return LayerTransformInfo(
                view.rotation,
                view.scaleX,
                view.scaleY,
                (view.x + view.width / 2f) / parentWidth,
                (view.y + view.height / 2f) / parentHeight,
                view.width,
                parentView.width,
                view.height
            )
        }

    fun applyX(x: Float) {
        view.x = x
    }

    fun applyY(y: Float) {
        view.y = y
    }

    fun applyRotation(rotation: Float) {
        view.rotation = rotation
    }

    fun applyScaleX(scale: Float) {
        view.scaleX = scale
    }

    fun applyScaleY(scale: Float) {
        view.scaleY = scale
    }

    fun setTransform(info: LayerTransformInfo)

    suspend fun drawSuspend(canvas: Canvas)

    fun captureBitmap(withBackground: Boolean): Bitmap? = captureViewBitmap(view, withBackground)
}
