/*
 * Returns a block that runs ScopedLauncher with the activity each time it reaches STARTED, and
 * cancels that run when it falls below STARTED.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

fun LifecycleCollector(owner: BaseToolActivity): suspend CoroutineScope.() -> Unit = {
    owner.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        ScopedLauncher(owner, null) as suspend CoroutineScope.() -> Unit
    )
}
