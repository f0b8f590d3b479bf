/*
 * Helpers for placing a layer view, drawing a view into a bitmap and getting a coroutine scope for
 * a view.
 */
package app.ui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import galrelor.EditorParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** Centres the layer view on initialInfo's centre within the parent. */
fun positionViewFromCenter(layer: EditorParams, width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
    val info = layer.initialInfo
    // centerX is a fraction of the parent's width. For example, 0.5 in a 1000 px parent with a 200
    // px view gives x = 500 - 100 = 400.
    layer.view.x = info.centerX * parentWidth - width / 2f
    layer.view.y = info.centerY * parentHeight - height / 2f
}

/** Null before the view has a size. */
fun captureViewBitmap(view: View, withBackground: Boolean): Bitmap? {
    if (view.width <= 0 || view.height <= 0) return null
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // With withBackground false, the background's alpha is set to zero for the draw and restored
    // afterwards.
    val hiddenBackground = if (withBackground) null else view.background
    val savedAlpha = hiddenBackground?.alpha
    hiddenBackground?.alpha = 0
    view.draw(canvas)
    if (hiddenBackground != null && savedAlpha != null) hiddenBackground.alpha = savedAlpha
    return bitmap
}

/**
 * Falls back to a new MainScope when the view tree has no lifecycle owner set.
 */
fun View.viewScope(): CoroutineScope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
