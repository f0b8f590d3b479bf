package app.ui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import galrelor.EditorParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Places the layer view so that its centre sits at initialInfo's centre within the parent.
 */
fun positionViewFromCenter(layer: EditorParams, width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
    val info = layer.initialInfo
    layer.view.x = info.centerX * parentWidth - width / 2f
    layer.view.y = info.centerY * parentHeight - height / 2f
}

/** The view drawn into a bitmap of its size; null before it has a size. */
fun captureViewBitmap(view: View, withBackground: Boolean): Bitmap? {
    if (view.width <= 0 || view.height <= 0) return null
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    if (withBackground) view.background?.draw(canvas)
    view.draw(canvas)
    return bitmap
}

/** The scope of the lifecycle the view is shown in. */
fun View.viewScope(): CoroutineScope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
