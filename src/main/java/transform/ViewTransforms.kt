package transform

import android.view.View
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo

/** The view's own move, scale and turn, measured against its width. */
fun View.getTransformInfo(): NorviTraLayerTransformInfo =
    NorviTraLayerTransformInfo(rotation, scaleX, scaleY, translationX, translationY, width)

/** Puts the view back where a transform left it (translations taken to its present width). */
fun View.applyTransform(info: NorviTraLayerTransformInfo) {
    val toView = if (info.imageWidth > 0 && width > 0) width.toFloat() / info.imageWidth else 1f
    rotation = info.rotation
    scaleX = info.scaleX
    scaleY = info.scaleY
    translationX = info.translateX * toView
    translationY = info.translateY * toView
}
