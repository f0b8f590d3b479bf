package ixvelio.app.remove.screen.picker

import model.Album

/** What the album lists call on the picker screens when an album is tapped. */
interface AlbumSelectionListener {
    fun onAlbumSelected(album: Album)
}
