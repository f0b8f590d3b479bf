package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet

import androidx.lifecycle.j1_2

import filters.ImageFilter

import gpuimage.BitmapFilterProcessor
import gpuimage.FilterImageView

import logging.ErrorLog

import tasks.DrawTask

class SnapGPUImageView(context: Context, attrs: AttributeSet?) : FilterImageView(context, attrs) {

    /**
     * Renders image through the current filter on a separate processor and returns the result. Any
     * exception is logged and gives null.
     */
    fun processBitmap(image: Bitmap?): Bitmap? {
        return try {
            // A new processor per call, so the view's own gpuImage is not used.
            val gpuPro = BitmapFilterProcessor(context)
            val renderer = gpuPro.renderer
            gpuPro.bitmap = image
            renderer.queueDrawTask(j1_2(renderer, image, false, 3))
            gpuPro.requestRender()
            val currentFilter = filter
            gpuPro.filter = currentFilter
            renderer.queueDrawTask(DrawTask(5, renderer, currentFilter))
            gpuPro.requestRender()
            gpuPro.renderWithFilter(gpuPro.bitmap)
            val result = gpuPro.renderWithFilter(gpuPro.bitmap)
            gpuPro.clearImage()
            filter = filter
            result
        } catch (e: Exception) {
            ErrorLog.Default.logException(e)
            null
        }
    }


    /**
     * A null filter becomes a default ImageFilter, so the view always has one.
     */
    override fun setFilter(filter: ImageFilter?) {
        super.setFilter(filter ?: ImageFilter())
    }

    override fun setImage(bitmap: Bitmap?) {
        // Clears the previous image before the new bitmap is set.
        gpuImage.clearImage()
        super.setImage(bitmap)
    }
}
