/*
 * Fetches preferences through safeApiCall and routes the outcome. A Success replaces the view
 * model's stateFlow value with its data, which CollectionFragment shows as list items. An Error
 * goes to handleError.
 */
package melvovan.collection

import app.onboarding.UiHelpers.safeApiCall
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.network.model.CustomResult

class HandleResultCoroutine(private val viewModel: SubscriptionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = safeApiCall(FetchCoroutine(viewModel)) as CustomResult
        when (result) {
            is CustomResult.Success -> {
                with(viewModel) {
                    val stateFlow = stateFlow
                    // compareAndSet retries when another writer changed the value between the read
                    // and the write, so each attempt lands only against the value just read.
                    do {
                        val stateFlowValue = stateFlow.value

                        @Suppress("UNCHECKED_CAST")
                        val newValue = result.data as List<Nothing>
                    } while (!stateFlow.compareAndSet(stateFlowValue, newValue))
                }
            }
            is CustomResult.Error -> {
                viewModel.handleError(result)
            }
        }
    }

}
