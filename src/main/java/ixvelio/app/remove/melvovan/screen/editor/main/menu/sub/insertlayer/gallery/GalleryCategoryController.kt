/*
 * Shows albums as selectable rows. Both properties are delegated to GalleryCategoryBuildOnChange,
 * and each delegate gets this controller and its own number: 0 for albums, 1 for selectedItem.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import com.airbnb.epoxy.EpoxyController
import model.Album

class GalleryCategoryController(
    private var listener: GalleryCategoryListener
) : EpoxyController() {

    var albums by GalleryCategoryBuildOnChange<List<Album>>(
        emptyList(),
        this,
        0
    )

    var selectedItem by GalleryCategoryBuildOnChange<Album?>(
        null,
        this,
        1
    )

    override fun buildModels() {
        // An album is marked selected when it equals selectedItem. Its Epoxy id comes from
        // album.id.
        albums.forEach { album ->
            add(
                GalleryCategoryItemModel()
                    .id(album.id)
                    .title(album.name)
                    .itemSelected(selectedItem == album)
                    .clickListener { _, _, _, _ ->
                        selectedItem = album

                        // selectedItem is set before the listener runs, so the listener already
                        // sees the new selection.
                        listener.onAlbumSelected(album)
                    }
            )
        }
    }
}
