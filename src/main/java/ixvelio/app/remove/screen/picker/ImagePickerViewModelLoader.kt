package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend
        fun ImagePickerViewModel.imagePickerViewModelLoader() {
            // The album query runs on the IO dispatcher, off the main thread.
            val albumList = withContext(Dispatchers.IO) {
                imageBucketLoader.load()
            }
            uiState10.update {
                ImagePickerUiModel(
                    albumList = albumList,
                    selectedAlbum = albumList.first()
                )
            }
        }
