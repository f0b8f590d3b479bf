/*
 * Passes counter values to BottomBarCountCollector, cancelling unfinished handling when a newer
 * value arrives.
 */
package app.base

import kotlinx.coroutines.flow.collectLatest

suspend fun BaseEditorActivity.editorStateCollectCoroutine() {
    viewModel.counter.collectLatest(
        BottomBarCountCollector(this@editorStateCollectCoroutine, null) as suspend (Any?) -> Unit
    )
}
