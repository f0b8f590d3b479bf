package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.net.Uri
import kotlinx.coroutines.flow.update
import model.Album
import ixvelio.app.remove.screen.picker.ImagePickerUiModel

/** Holds the gallery page's picker view model. */
interface ViewModelHolder {
    fun getViewModel(): GalleryPickerViewModel
}

/** The album row's tap. */
interface GalleryCategoryListener {
    fun onAlbumSelected(album: Album)
}

/** The image grid's taps: the camera tile and a photo. */
interface GalleryImageListener {
    fun launchCamera()
    fun onImageSelected(uri: Uri?, isCamera: Boolean)
}

/**
 * The gallery page's taps. A chosen album becomes the picker state's selected album, whose
 * images the page then loads.
 */
interface GalleryActions : GalleryCategoryListener, GalleryImageListener, ViewModelHolder {
    override fun onAlbumSelected(album: Album) {
        getViewModel().pickerState.update { ImagePickerUiModel((it as ImagePickerUiModel).allAlbums, album) }
    }
}
