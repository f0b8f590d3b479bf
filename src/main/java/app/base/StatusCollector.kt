/*
 * Forwards every uiState value of the activity's toolHelper to EditorFlowCollector.
 */
package app.base

import kotlinx.coroutines.CoroutineScope

internal fun StatusCollector(owner: BaseToolActivity): suspend CoroutineScope.() -> Unit = {
    owner.toolHelper.uiState.collect(EditorFlowCollector(owner, 1))
}
