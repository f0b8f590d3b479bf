package app.base

suspend fun BaseToolActivity.processFlowCollectCoroutine() {
    // Suspends until processFlow completes or this coroutine is cancelled.
    this@processFlowCollectCoroutine.toolHelper.errorFlow
        .collect(EditorFlowCollector(this@processFlowCollectCoroutine, 0))
}
