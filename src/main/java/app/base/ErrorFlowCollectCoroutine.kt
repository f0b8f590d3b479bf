package app.base

suspend fun BaseToolActivity.errorFlowCollectCoroutine() {
    // Suspends until errorFlow completes or this coroutine is cancelled.
    this@errorFlowCollectCoroutine.toolHelper.errorFlow
        .collect(EditorFlowCollector(this@errorFlowCollectCoroutine, 0))
}
