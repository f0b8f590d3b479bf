/*
 * Runs the album coroutine for each UI state, and collectLatest cancels a run when a newer state
 * arrives.
 */
package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ImagePickerActivity.imagePickerFlowCollector() {
        toolHelper.uiState10
            .collectLatest {
                ImagePickerAlbumCoroutine(this, null).invoke(it, null)
            }
    }
