/*
 * Filters a photo into new editor state. It marks saving as loading, clears the filter cache on
 * the IO dispatcher and lends the photo to the filter provider while the items are mapped. It then
 * removes the photo from the provider and recycles the bitmap.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.graphics.Bitmap
import state.UiState.Idle
import state.UiState.Loading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun PhotoEditorViewModel.applyFilter(
    originalPhoto: Bitmap,
    items: List<FilterItem>,
) {
    val loadingState = saveLoadingState
    // Idle is restored once the steps below finish, whether or not they succeed.
    loadingState.update { Loading(true) }
    try {
        withContext(Dispatchers.IO) { clearFilterCache() }

        val provider = cache.value
        provider
            .let { it.filters.value }
            .also { it.setImage(originalPhoto) }

        val newState = PhotoEditorViewModel.mapItemsSuspend(this, items)
        state.update { newState }

        cache.value
            .let { it.filters.value }
            .deleteImage()

        // Callers must not draw or reuse originalPhoto after this returns.
        originalPhoto.recycle()
    } finally {
        loadingState.update { Idle }
    }
}
