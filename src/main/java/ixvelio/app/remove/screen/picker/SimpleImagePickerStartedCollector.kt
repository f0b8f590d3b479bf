/*
 * Runs the simple picker's load coroutine for one album while the activity is started, restarting
 * it on each start and cancelling it on stop, and wraps that call as a task.
 */
package ixvelio.app.remove.screen.picker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import model.Album

internal suspend fun SimpleImagePickerActivity.simpleImagePickerStartedCollector(filter: Album) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        (SimpleImageLoadCoroutine(this@simpleImagePickerStartedCollector, filter, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}

fun startedCollectorTask(activity: SimpleImagePickerActivity, album: Album): suspend CoroutineScope.() -> Unit = {
    activity.simpleImagePickerStartedCollector(album)
}
