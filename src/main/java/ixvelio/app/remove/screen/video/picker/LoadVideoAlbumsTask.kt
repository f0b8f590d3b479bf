package ixvelio.app.remove.screen.video.picker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

import ixvelio.app.remove.screen.picker.AlbumPickerState

suspend fun VideoPickerViewModel.loadVideoAlbums() {
    val loader = videoBucketLoader
    // The album query runs off the main thread.
    val albums = withContext(Dispatchers.IO) {
        loader.queryVideoAlbums()
    }
    // With no albums, the state is published with a null selection.
    val selectedAlbum = albums.firstOrNull()

    _albumsFlow.update { AlbumPickerState(albums, selectedAlbum) }
}
