package ixvelio.app.remove.screen.video.picker

import model.Album

/**
 * What the album list calls on the picker screen when an album is tapped.
 */
interface AlbumSelectionListener {
    fun onAlbumSelected(album: Album)
}
