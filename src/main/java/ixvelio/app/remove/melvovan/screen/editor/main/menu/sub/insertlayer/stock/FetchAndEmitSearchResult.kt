/*
 * Fetches photos for a query via UiHelpers.runOnIoDispatcher and emits the whole response data to
 * pendingState on success; on error it calls handleError and emits nothing.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import app.onboarding.UiHelpers
import ixvelio.app.remove.network.model.CustomResult

suspend fun StockViewModel.fetchAndEmitSearchResult(
    query: String
) {
    val result = UiHelpers.runOnIoDispatcher {
        fetchPhotosRequest(query)
    }
    when (result) {
        is CustomResult.Success -> {
            pendingState.emit(result.data)
        }

        is CustomResult.Error -> {
            handleError(result)
        }
    }
}
