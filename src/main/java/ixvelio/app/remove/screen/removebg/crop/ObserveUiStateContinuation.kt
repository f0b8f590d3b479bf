/*
 * Collects the view model's pendingCrop and passes each non-null value to
 * SetCropImageUriCoroutine; a newer value cancels a still-running earlier call.
 */
package ixvelio.app.remove.screen.removebg.crop

import kotlinx.coroutines.flow.collectLatest

/** Collects CropViewModel.pendingCrop into the cropper view */
internal suspend fun observeUiState(fragment: CropImageFragment) {
    fragment.viewModel.pendingCrop.collectLatest { state ->
        if (state != null) SetCropImageUriCoroutine(fragment, null).invoke(state, null)
    }
}
