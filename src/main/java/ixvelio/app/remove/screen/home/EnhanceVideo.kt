package ixvelio.app.remove.screen.home

import android.content.Intent
import app.core.AppLauncher
import app.imagesave.AppConfig
import data.LocalImageDataSource
import org.koin.android.ext.android.get
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity

/**
 * Home's video enhancer entry: with maxVideo tasks under way the last one's task screen opens,
 * else the video picker with the enhancer editor as its next screen.
 */
suspend fun enhanceVideo(activity: HomeComposeActivity) {
    val running = activity.get<LocalImageDataSource>().taskDao.getTasks().filter { it.isValidToShow() && it.isProcessing() }
    if (running.isNotEmpty() && running.size >= (AppConfig.getEnhanceVideoConfig().maxVideo ?: 1)) {
        activity.startActivity(AppLauncher.createVideoEnhancerIntent(activity, running.last()))
        return
    }
    val editorIntent = Intent(activity, VideoEnhancerEditorActivity::class.java)
    activity.videoEnhancerLauncher.launch(
        Intent(activity, VideoPickerActivity::class.java).putExtra("service", "enhance_video").putExtra("NEXT_INTENT", editorIntent)
    )
}
