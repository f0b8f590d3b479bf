package app.video.enhancer

import android.content.Context
import android.net.Uri
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences
import java.io.File

/** Tool helper of the video enhancer: copies the picked video into the cache for playback and trim. */
class VideoEnhancerViewModel(
    bitmapHandler: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    private val context: Context,
    val enhanceService: AppPreferences
) : SubscriptionViewModel(bitmapHandler, subscriptionRepository, context, enhanceService) {

    /** Null when the video can't be read. */
    fun copyVideoToCache(uri: Uri): File? = runCatching {
        val file = File(context.cacheDir, "enhance_video_source.mp4")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        file
    }.getOrNull()

    fun resetUiState() = setLoading(false)

    fun reset() = resetUiState()
}
