/*
 * Collects a StateFlow only while the owner's lifecycle is at least minState, and passes each
 * value to the collector.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class LifecycleCollectJob(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: StateFlow<*>,
    private val collector: (Any?) -> Unit,
) {
    suspend fun run() {
        // repeatOnLifecycle restarts collection each time the lifecycle reaches minState and
        // suspends until it is destroyed.
        owner.lifecycle.repeatOnLifecycle(minState, ResultCollector(flow, collector))
    }
}
