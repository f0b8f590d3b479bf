/*
 * Fetches templates through safeApiCall and stores them in the view model's templates state, or
 * hands an error result to handleException; any other result changes nothing.
 */
package app.norvitra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

import app.network.safeApiCall

import ixvelio.app.remove.network.model.CustomResult

class LoadResultsCoroutine(
    private val viewModel: NorviTraEditorViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val result = safeApiCall(FetchCoroutine(viewModel))
        if (result is CustomResult.Success) {
            viewModel.templates.update { result.data }
        } else if (result is CustomResult.Error) {
            viewModel.handleException(result)
        }
    }
}
