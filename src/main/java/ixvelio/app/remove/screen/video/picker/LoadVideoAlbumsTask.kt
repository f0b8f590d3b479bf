/*
 * Loads the video albums on the IO dispatcher through a VideoBucketLoader given the saved state.
 * It then publishes them to albumsFlow with the first album selected, or null when the list is
 * empty.
 */
package ixvelio.app.remove.screen.video.picker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

import app.imagesave.VideoBucketLoader
import ixvelio.app.remove.screen.picker.ImagePickerUiModel
import kotlinx.coroutines.CoroutineScope
import model.Album

suspend fun VideoPickerViewModel.loadVideoAlbums() {
    val loader = VideoBucketLoader(savedStateHandle, null) as suspend CoroutineScope.() -> List<Album>
    val albums = withContext(Dispatchers.IO) {
        loader(this)
    }
    val selectedAlbum = albums.firstOrNull()

    albumsFlow.update { ImagePickerUiModel(albums, selectedAlbum) }
}

fun loadVideoAlbumsTask(viewModel: VideoPickerViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.loadVideoAlbums()
}
