/*
 * Calls the API's searchPhotos with the query and a client id read from string resources,
 * returning its CustomResult unchanged for callers to branch on.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.data.editor.stock.SearchPhotoResult

suspend fun StockViewModel.searchPhotosRequest(
    query: String
): CustomResult<SearchPhotoResult> {
    return scope.api.searchPhotos(
        query,
        scope.context.getString(R.string.unsplash_client_id)
    )
}
