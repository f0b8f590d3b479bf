/*
 * Runs StartJobCollector each time the activity reaches STARTED and cancels it when the activity
 * drops below that state; this suspends until the activity is destroyed.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun BaseToolActivity.lifecycleLaunchCoroutine() {
    this@lifecycleLaunchCoroutine.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        StartJobCollector(this@lifecycleLaunchCoroutine, null) as suspend CoroutineScope.() -> Unit
    )
}
