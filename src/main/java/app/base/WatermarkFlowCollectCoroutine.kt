/*
 * Passes each watermarkEnabled value to ActivityFlowCollector, suspending while the flow keeps
 * emitting.
 */
package app.base

import collectors.ActivityFlowCollector

suspend fun BaseToolActivity.watermarkFlowCollectCoroutine() {
    this@watermarkFlowCollectCoroutine.toolHelper.watermarkEnabled
        .collect(ActivityFlowCollector(this@watermarkFlowCollectCoroutine, 2))
}
