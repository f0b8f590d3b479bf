/*
 * A GPUImage view that can also render a bitmap offscreen through its current filter. Any failure
 * is recorded in Crashlytics and yields null, the view never holds a null filter, and it drops the
 * previous image before taking a new one.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageView

import com.google.firebase.crashlytics.FirebaseCrashlytics

class SnapGPUImageView(context: Context, attrs: AttributeSet?) : GPUImageView(context, attrs) {

    fun processBitmap(image: Bitmap?): Bitmap? {
        return try {
            // This uses a separate GPUImage instance, so the view's own displayed image is not
            // replaced.
            val gpuPro = GPUImage(context)
            val renderer = gpuPro.renderer
            gpuPro.setImage(image)
            gpuPro.requestRender()
            val currentFilter = filter
            gpuPro.setFilter(currentFilter)
            gpuPro.requestRender()
            gpuPro.getBitmapWithFilterApplied(image)
            val result = gpuPro.getBitmapWithFilterApplied(image)
            gpuPro.deleteImage()
            filter = filter
            result
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }


    override fun setFilter(filter: GPUImageFilter?) {
        // Null becomes a plain GPUImageFilter, which draws the image unchanged.
        super.setFilter(filter ?: GPUImageFilter())
    }

    override fun setImage(bitmap: Bitmap?) {
        // The old image is released before the super call sets the new bitmap.
        gpuImage.deleteImage()
        super.setImage(bitmap)
    }
}
