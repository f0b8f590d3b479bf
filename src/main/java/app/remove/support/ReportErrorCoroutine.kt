/*
 * Waits one second, then passes the failed API result to the view model's error reporting.
 */
package app.remove.support

import kotlinx.coroutines.delay
import ixvelio.app.remove.network.model.CustomResult

class ReportErrorCoroutine(
    private val viewModel: SubscriptionViewModel,
    private val error: CustomResult.Error
) {
    suspend fun run() {
        delay(1_000L)
        viewModel.reportError(error)
    }
}
