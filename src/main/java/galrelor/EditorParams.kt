package galrelor

import android.graphics.Canvas
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo

/** A single view of a layer; moving the view keeps its centre in initialInfo up to date. */
interface EditorParams : LayerContent {
    var initialInfo: LayerTransformInfo

    suspend fun drawLayer(canvas: Canvas)

    override suspend fun drawSuspend(canvas: Canvas) = drawLayer(canvas)

    /** Rotation and scale are applied at once; the position follows at the next layout. */
    override fun setTransform(info: LayerTransformInfo) {
        initialInfo = info
        view.rotation = info.rotation
        view.scaleX = info.scaleX
        view.scaleY = info.scaleY
        view.requestLayout()
    }

    fun updatePosition(x: Float? = null, y: Float? = null) {
        val parent = parentView
        if (x != null && parent.width > 0) {
            initialInfo = initialInfo.copy(centerX = (x + view.width / 2f) / parent.width)
        }
        if (y != null && parent.height > 0) {
            initialInfo = initialInfo.copy(centerY = (y + view.height / 2f) / parent.height)
        }
    }
}
