package ixvelio.app.remove.screen.picker

import albumitem.AlbumItemModel
import com.airbnb.epoxy.EpoxyController
import model.Album
import kotlin.properties.Delegates

/**
 * Every assignment to albums schedules a model rebuild.
 */
class AlbumPickerController : EpoxyController() {

    var albums: List<Album> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    var listener: EditorParams? = null

    override fun buildModels() {
        albums.forEach { album ->
            AlbumItemModel().apply {
                // album.id serves as the model id, so it must be unique per album.
                id(album.id)
                this.album(album)
                clickListener { model, _, _, _ ->
                    this@AlbumPickerController.listener?.onAlbumSelected(model.album())
                }
            }.addTo(this)
        }
    }
}
