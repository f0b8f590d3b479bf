package ixvelio.app.remove.screen.home

import android.content.Intent
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity

/**
 * Home's video enhancer entry while always_pick_new_video is off: the video picker opens with the
 * enhancer editor as its next screen, its result coming back through videoEnhancerLauncher.
 */
suspend fun enhanceVideo(activity: HomeComposeActivity) {
    val editorIntent = Intent(activity, VideoEnhancerEditorActivity::class.java)
    activity.videoEnhancerLauncher.launch(
        Intent(activity, VideoPickerActivity::class.java).putExtra("service", "enhance_video").putExtra("NEXT_INTENT", editorIntent)
    )
}
