/*
 * Copies the picked video to cache on the IO dispatcher and reads its width and height. If
 * resolution limiting is on, it may warn about a high-quality video. It then gives the cached file
 * to the trimmer. If the copy returns null, the function returns before anything is set.
 */
package app.video.enhancer

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Size
import android.view.View
import app.base.BaseToolActivity
import app.base.showConfirmDialog
import app.imagesave.AppConfig
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import java.io.File
import app.video.enhancer.EditorActionCallback as EnhancerEditorCallback

// load video to cache and get metadata information.
internal suspend fun VideoEnhancerEditorActivity.preloadVideoFileToCache(localVideoUri: Uri) {
    val editorViewModel = viewModel
    val cachedVideoFile: File = withContext(Dispatchers.IO) {
        editorViewModel.copyVideoToCache(localVideoUri)
    } ?: return
    val videoRetriever = MediaMetadataRetriever()
    // Missing or non-numeric metadata counts as 0, so the size can be 0×0; the retriever is
    // released even if reading throws.
    val videoResolution = try {
        videoRetriever.setDataSource(this@preloadVideoFileToCache, localVideoUri)
        val videoHeight =
            videoRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toIntOrNull() ?: 0
        val videoWidth =
            videoRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toIntOrNull() ?: 0
        Size(videoWidth, videoHeight)
    } finally {
        videoRetriever.release()
    }

    // Runs only when limitResolution is true; a null value counts as false.
    if (AppUtils.orFalse(AppConfig.getEnhanceVideoConfig().limitResolution)) {
        binding.qualityView.setMinQuality(videoResolution)
        // the video exceeds 1080x2048 in both portrait and landscape orientation
        if ((videoResolution.width > 1080 || videoResolution.height > 2048)
            && (videoResolution.height > 1080 || videoResolution.width > 2048)
        ) {
            // For example, 1920×1080 passes the first test (1920 > 1080) but fails the second
            // (1080 ≤ 1080, 1920 ≤ 2048), so no dialog appears; 3840×2160 passes both tests.
            binding.qualityView.setVisibility(View.GONE)
    
            // The dialog's two actions are EditorActionCallback types 1 and 2, and the quality
            // view is already hidden by then.
            showConfirmDialog(
                getString(R.string.high_video_quality),
                getString(R.string.high_video_quality_message),
                null,
                EnhancerEditorCallback(this, 1), EnhancerEditorCallback(this, 2)
            )
        }
    }
    // Reached whether or not the dialog is shown, so the trimmer always gets the cached copy
    // rather than the original uri.
    binding.trimmerView.setVideoUri(Uri.fromFile( cachedVideoFile))
}
