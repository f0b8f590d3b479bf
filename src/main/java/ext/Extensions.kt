/*
 * collectOn launches in the owner's lifecycle scope and collects only while the lifecycle is at
 * least the given state. Collection restarts from scratch each time that state is reached again.
 */
package ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import layer.LayerItems

/** Flow and value helpers of the layer editor. */
object Extensions {
    fun <T> collectOn(flow: Flow<T>, owner: LifecycleOwner, state: Lifecycle.State, action: (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) { flow.collect { action(it) } }
        }
    }

    /**
     * This is collectOn with the state fixed at STARTED.
     */
    fun <T> collectIn(flow: Flow<T>, owner: LifecycleOwner, action: (T) -> Unit) =
        collectOn(flow, owner, Lifecycle.State.STARTED, action)

    /**
     * Null counts as false.
     */
    fun orFalse(value: Boolean?): Boolean = value == true

    fun pathExists(path: String): Boolean = LayerItems.pathExists(path)
}
