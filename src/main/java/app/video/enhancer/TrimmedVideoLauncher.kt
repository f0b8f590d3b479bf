package app.video.enhancer

import app.core.AppLauncher
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity

suspend fun launchTrimmedVideo(activity: VideoEnhancerEditorActivity) {
    // Without a thumbnail, or when the trim fails, nothing is launched, and the UI state is not reset.
    val thumbnail = try {
        activity.binding.trimmerView.generateThumbnail()
    } catch (e: IllegalStateException) {
        null
    } ?: return
    val intent = AppLauncher.createVideoEnhancerIntent(
        activity,
        EnhanceVideoTask(
            quality = activity.binding.qualityView.currentQuality.value,
            originPath = thumbnail.path
        )
    )
    // The UI is reset before the trim screen is launched.
    activity.toolHelper.resetUiState()
    activity.trimLauncher.launch(intent)
}
