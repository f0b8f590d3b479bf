/*
 * Runs a VideoPickerAlbumLoader for the album each time the activity reaches STARTED.
 * repeatOnLifecycle cancels it when the activity drops below STARTED, restarts it on return, and
 * suspends until destroyed.
 */
package ixvelio.app.remove.screen.video.picker

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import model.Album

suspend fun VideoPickerActivity.collectWhenStarted(album: Album) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        (VideoPickerAlbumLoader(this@collectWhenStarted, album, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}

fun lifecycleAlbumTask(activity: VideoPickerActivity, album: Album): suspend CoroutineScope.() -> Unit = {
    activity.collectWhenStarted(album)
}
