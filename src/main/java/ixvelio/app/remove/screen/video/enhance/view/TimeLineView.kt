/*
 * Shows a strip of video frame thumbnails drawn side by side, and restarts frame extraction
 * whenever the video or the view's width changes. Each start cancels the previous loadJob, then
 * launches FrameExtractionJob on Dispatchers.IO in the view's scope with the current size.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import app.ui.util.viewScope
import kotlinx.coroutines.launch
import melrotia.CollapseState
import app.melrotia.listeners.FrameExtractionJob

class TimeLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs, 0) {
    @JvmField internal val collapseState = CollapseState.COLLAPSE
    // Bitmap list to store extracted thumbnails
    @JvmField internal val thumbnails = mutableListOf<Bitmap>()
    @JvmField internal var video: Uri? = null

    fun setVideo(data: Uri) {
        // Setting the same Uri again does nothing. Before layout, width and height may still be 0;
        // the first onSizeChanged then starts extraction again because the width changed.
        if (video == data) return
        video = data
        generateThumbnails(width, height)
    }

    // generate thumbnails from video uri
    private var loadJob: Job? = null
    private fun generateThumbnails(targetWidth: Int, targetHeight: Int) {
        video ?: return
        loadJob?.cancel(null)
        loadJob = viewScope().launch(Dispatchers.IO, block = FrameExtractionJob(this, targetWidth, targetHeight, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    // Draw thumbnails side by side
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (thumbnails.isNotEmpty()) {
            var x = 0f
            // Each bitmap starts at the right edge of the previous one, top-aligned; nothing is
            // scaled to fit the view.
            thumbnails.forEach { bitmap ->
                canvas.drawBitmap(bitmap, x, 0F, null)
                x += bitmap.width
            }
        }
    }

    // Recalculate thumbnails when view size changes
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only regenerate thumbnails if width changed
        if (w != oldw) {
            generateThumbnails(w, h)
        }
    }
}
