/*
 * Searches photos through the scope's api, passing the client id string resource.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import ixvelio.app.remove.R

internal suspend fun StockViewModel.fetchSearchPhotos(query: String) =
    scope.api.searchPhotos(query, scope.context.getString(R.string.unsplash_client_id))
