/*
 * Runs the image load coroutine for one album while the activity is started, and wraps that call
 * as a coroutine-scope task.
 */
package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import model.Album
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ImagePickerActivity.imagePickerLifecycleCollector(
                filter: Album
            ) {
                // The block restarts each time STARTED is reached and is cancelled on stop, and
                // the call suspends until the activity is destroyed.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    (ImagePickerLoadCoroutine(this@imagePickerLifecycleCollector, filter, null) as suspend CoroutineScope.() -> Unit)(this)
                }
            }

fun lifecycleCollectorTask(activity: ImagePickerActivity, album: Album): suspend CoroutineScope.() -> Unit = {
    activity.imagePickerLifecycleCollector(album)
}
