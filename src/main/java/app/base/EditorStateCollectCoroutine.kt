package app.base

import kotlinx.coroutines.flow.collectLatest

suspend fun BaseEditorActivity.editorStateCollectCoroutine() {
    // collectLatest cancels handling of a previous state when a newer one arrives.
    viewModel.stateFlow.collectLatest(
        BottomBarCountCollector(this@editorStateCollectCoroutine)
    )
}
