/*
 * Loads the album list from the picker source on the IO dispatcher, then publishes it as the new
 * UI state with the first album selected.
 */
package ixvelio.app.remove.screen.picker

import app.imagesave.ImageBucketLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import model.Album
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend
        fun ImagePickerViewModel.imagePickerViewModelLoader() {
            val albumList = withContext(Dispatchers.IO) {
                (ImageBucketLoader(pickerSource, null) as suspend CoroutineScope.() -> List<Album>)(this)
            }
            // The whole state is replaced, and first() throws on an empty list, so the loader must
            // return at least one album.
            uiState10.update {
                ImagePickerUiModel(
                    albumList,
                    albumList.first()
                )
            }
        }

fun albumLoadTask(viewModel: ImagePickerViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.imagePickerViewModelLoader()
}
