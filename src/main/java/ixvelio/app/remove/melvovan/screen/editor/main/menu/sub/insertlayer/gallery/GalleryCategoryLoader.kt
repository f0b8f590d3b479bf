/*
 * Reads the albums on the IO dispatcher, then publishes them as the new picker state with the
 * first album selected.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.screen.picker.ImagePickerUiModel

internal suspend fun GalleryPickerViewModel.loadGalleryCategories() {
    val loader = analyticsLogger
    val albums = withContext(Dispatchers.IO) {
        loader.loadAlbums()
    }
    // first() throws if no album is returned.
    val selectedAlbum = albums.first()
    val thisState = pickerState
    // Retries until no other writer has changed the state between the read and the set.
    while (true) {
        val old = thisState.value
        val o = ImagePickerUiModel(albums, selectedAlbum)
        if (thisState.compareAndSet(old, o)) break
    }
}
