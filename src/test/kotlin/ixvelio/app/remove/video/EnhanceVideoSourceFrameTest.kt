/*
 * Starts VideoEnhancerActivity directly with a task under "KEY_TASK" that has only a source path
 * and an upload time. It then checks that the before/after slider's preview image shows the
 * source's frame at time 0. ShadowMediaMetadataRetriever supplies a solid red 8x8 frame for that
 * source, so a red pixel shows the frame came from the source file.
 */
package ixvelio.app.remove.video

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class EnhanceVideoSourceFrameTest {
    @After
    fun stop() = AppHost.stop()

    /** A task opened from its notification shows its source video's first frame until the result is there. */
    @Test
    fun theTaskScreenShowsTheSourceVideosFirstFrame() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // The file's contents don't matter; the frame comes from the shadow registration below.
        val source = File(app.cacheDir, "source.mp4").apply { writeBytes(ByteArray(64)) }
        val frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The frame is registered at time 0 for the data source built from Uri.parse of the bare
        // path; that source is the only one that returns the frame.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(app, Uri.parse(source.path)), 0L, frame)
        // The task has no enhancePath, so the screen has no result to show.
        val task = EnhanceVideoTask("unknown", originPath = source.path, uploadedVideoAt = System.currentTimeMillis())
        val screen = AppHost.follow(AppHost.start(Intent(app, VideoEnhancerActivity::class.java).putExtra("KEY_TASK", task)), 1)

        val placeholder = (screen as VideoEnhancerActivity).binding.beforeAfterSlider.binding.previewImage
        assertEquals(View.VISIBLE, placeholder.visibility)
        // Pixel (4, 4) lies inside the 8x8 frame, so it must be red.
        assertEquals(Color.RED, (placeholder.drawable as BitmapDrawable).bitmap.getPixel(4, 4))
    }
}
