package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import ixvelio.app.remove.R

/** A collection's photos; [id] is the collection's id. */
internal suspend fun StockViewModel.fetchPhotosRequest(id: String) =
    scope.api.getCollectionPhotos(id, scope.context.getString(R.string.unsplash_client_id))
