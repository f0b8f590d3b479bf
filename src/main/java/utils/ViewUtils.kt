package utils

import android.view.View

object ViewUtils {
    /** Sizes the view to the largest [ratio] box that fits once margin is taken off each side. */
    @JvmStatic
    fun fitToRatio(view: View, ratio: Float, maxWidth: Int, maxHeight: Int, margin: Float) {
        val availableWidth = maxWidth - margin * 2
        val availableHeight = maxHeight - margin * 2
        if (availableWidth <= 0f || availableHeight <= 0f || ratio <= 0f) return
        val width: Float
        val height: Float
        if (availableWidth / availableHeight > ratio) {
            height = availableHeight
            width = availableHeight * ratio
        } else {
            width = availableWidth
            height = availableWidth / ratio
        }
        val params = view.layoutParams ?: return
        params.width = (width + margin * 2).toInt()
        params.height = (height + margin * 2).toInt()
        view.layoutParams = params
    }
}
