package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import model.Album

/**
 * Runs loadAlbum while the fragment is at least STARTED, cancels it on stop, and starts it again
 * on the next start.
 */
internal suspend fun GalleryFragment.selectAlbum(album: Album) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        loadAlbum(album)
    }
}
