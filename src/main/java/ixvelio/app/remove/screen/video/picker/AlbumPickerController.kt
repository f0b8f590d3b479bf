/*
 * Turns the albums list into one clickable row per album, keyed by album id, and passes a tapped
 * row's album to listener. Only assigning a new list to albums triggers a rebuild, so the whole
 * list must be replaced for changes to show.
 */
package ixvelio.app.remove.screen.video.picker

import android.view.View
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates.observable
import media.AlbumEpoxyModel
import media.AlbumHolder
import media.albumEpoxyModel
import model.Album
import ixvelio.app.remove.screen.picker.AlbumSelectionListener

class AlbumPickerController : EpoxyController() {

    var albums by observable(emptyList<Album>()) { _, _, _ ->
        requestModelBuild()
    }

    var listener: AlbumSelectionListener? = null

    override fun buildModels() {
        for (album in albums) {
            albumEpoxyModel {
                id(album.id)
                album(album)
                listener { model, holder, v, position -> onAlbumClicked(model as AlbumEpoxyModel, holder as AlbumHolder, v, position) }
            }
        }
    }

    private fun onAlbumClicked(model: AlbumEpoxyModel, holder: AlbumHolder, v: View, position: Int) {
        // Taps are ignored while no listener is set.
        val listener = listener ?: return
        listener.onAlbumSelected(model.album())
    }
}
