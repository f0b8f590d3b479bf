/*
 * Wraps the view model's appPreferences.fetch() as a suspend lambda that can be passed to
 * safeApiCall.
 */
package melvovan.collection

import ixvelio.app.remove.network.model.CustomResult

class FetchCoroutine(private val viewModel: SubscriptionViewModel) : suspend () -> CustomResult {
    override suspend fun invoke(): CustomResult {
        return viewModel.appPreferences.fetch()
    }
}
