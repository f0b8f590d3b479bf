/*
 * Checks that trimVideo cuts the 5000–10000 ms range of a generated MP4 into the file given by
 * createOutputFile. The result must report that output path, and its one track must last 5 s. The
 * source is built with mp4parser from 20 one-second text samples, so the cut can be measured
 * without decoding any picture.
 */
package ixvelio.app.remove.video

import ixvelio.app.remove.AppHost
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.mp4parser.muxer.tracks.TextTrackImpl
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import trim.createOutputFile
import trim.trimVideo

@RunWith(RobolectricTestRunner::class)
class VideoTrimTest {
    @After
    fun stopApp() = AppHost.stop()

    @Test
    fun theChosenRangeIsCutIntoANewVideoFile() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // A 20 s MP4 with one track of 1 s samples
        val source = File(app.cacheDir, "source.mp4")
        // Sample i covers i*1000 to i*1000+1000 ms, so the range 5000 to 10000 keeps samples 5
        // through 9, five in all.
        val track = TextTrackImpl().apply { repeat(20) { subs.add(TextTrackImpl.Line(it * 1000L, it * 1000L + 1000, "second $it")) } }
        FileOutputStream(source).use { DefaultMp4Builder().build(Movie().apply { addTrack(track) }).writeContainer(it.channel) }

        val output = createOutputFile(app)
        // The returned file's path must equal the output path that was passed in.
        assertEquals(output.path, trimVideo(5000, 10000, source.path, output.path).path)

        val cut = MovieCreator.build(output.path).tracks.single()
        // duration divided by timescale gives seconds: 10000 − 5000 ms is 5.0, with 0.01 s allowed
        // either way.
        assertEquals(5.0, cut.duration.toDouble() / cut.trackMetaData.timescale, 0.01)
    }
}
