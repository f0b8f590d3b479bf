/*
 * Submits each PagingData for the album to the grid. collectLatest cancels an unfinished submit
 * when newer data arrives.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import kotlinx.coroutines.flow.collectLatest
import model.Album

internal suspend fun GalleryFragment.loadAlbum(album: Album) {
    viewModel.getAlbumImages(album.id)
        .collectLatest {
            imagePickerController.submitData(it)
        }
}
