/*
 * Searches photos for a query via UiHelpers.runOnIoDispatcher; success emits only the response's
 * photos to pendingState, while an error goes to handleError and emits nothing.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import app.onboarding.UiHelpers
import ixvelio.app.remove.network.model.CustomResult

suspend fun StockViewModel.fetchAndEmitPhotos(
    query: String
) {
    val result = UiHelpers.runOnIoDispatcher {
        searchPhotosRequest(query)
    }
    when (result) {
        is CustomResult.Success -> {
            val photo = result.data.photos
            pendingState.emit(photo)
        }

        is CustomResult.Error -> {
            handleError(result)
        }
    }
}
