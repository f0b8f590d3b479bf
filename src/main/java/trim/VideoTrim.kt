/*
 * Creates an output file and trims a video between two millisecond times into it.
 */
package trim

import android.content.Context
import android.net.Uri
import app.video.MediaUtils
import app.video.VideoTrimmer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** A new file for a trimmed video, under filesDir/video_enhancer. */
fun createOutputFile(context: Context): File = MediaUtils.createTempVideoFile(context)

/**
 * VideoTrimmer runs as coroutineScope's block, so trimVideo suspends until trimming ends and then
 * returns its uri.
 */
@Suppress("UNCHECKED_CAST")
suspend fun trimVideo(startMs: Long, endMs: Long, inputPath: String, outputPath: String): Uri =
    coroutineScope(VideoTrimmer(startMs, endMs, inputPath, outputPath, null) as suspend CoroutineScope.() -> Uri)
