/*
 * Shows a list of albums and reports which one is tapped. Assigning albums rebuilds the models;
 * each model is keyed by album id, and a click sends that model's album to the listener, or does
 * nothing when no listener is set.
 */
package ixvelio.app.remove.screen.picker

import media.AlbumEpoxyModel as AlbumItemModel
import com.airbnb.epoxy.EpoxyController
import model.Album
import kotlin.properties.Delegates

class AlbumPickerController : EpoxyController() {

    var albums: List<Album> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    var listener: AlbumSelectionListener? = null

    override fun buildModels() {
        albums.forEach { album ->
            AlbumItemModel().apply {
                id(album.id)
                this.album(album)
                listener { model, _, _, _ ->
                    this@AlbumPickerController.listener?.onAlbumSelected((model as AlbumItemModel).album())
                }
            }.addTo(this)
        }
    }
}
