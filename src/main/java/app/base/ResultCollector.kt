/*
 * Makes a launchable block that passes each flow value to block; because block never suspends,
 * collectLatest cannot interrupt it.
 */
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

fun <T> ResultCollector(flow: Flow<T>, block: (T) -> Unit): suspend CoroutineScope.() -> Unit = {
    flow.collectLatest { block(it) }
}
