/*
 * Pulls a frame from the task's source video on the IO dispatcher and shows it as the before/after
 * slider's placeholder; a missing origin path or a null frame leaves the slider unchanged.
 */
package app.video.enhancer

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity

class OriginalImageLoader(private val task: EnhanceVideoTask, private val activity: VideoEnhancerActivity) {
    suspend fun run() {
        // Show a frame of the source video as the player's placeholder
        val originPathStr = task.originPath ?: return
        val originUri = Uri.parse(originPathStr) ?: return
        val frame = withContext(Dispatchers.IO) {
            app.media.VideoFrameFetcher(activity, originUri, null).invoke(this, null) as android.graphics.Bitmap?
        }
        if (frame != null) {
            // withContext has returned to the caller's context, so the slider is touched there
            // rather than on IO.
            activity.binding.beforeAfterSlider.setPlaceholder(frame)
        }
    }
}
