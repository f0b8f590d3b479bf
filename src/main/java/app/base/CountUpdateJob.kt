/*
 * Reads the subscription count off the main thread and stores it as the view model's progress.
 */
package app.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class CountUpdateJob(private val viewModel: SubscriptionViewModel) {
    suspend fun run() {
        // A result that is not a Number throws ClassCastException, and toInt drops any fraction.
        val count = (withContext(Dispatchers.IO) {
            FetchSubscriptionJob(viewModel).run()
        } as Number).toInt()
        viewModel.progress.update {
            count
        }
    }
}
