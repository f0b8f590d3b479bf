/*
 * Adds album loading and image paging to the gallery picker view model.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.imagesave.ImageBucketLoader
import app.imagesave.ImageQueryProjections
import app.imagesave.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import model.Album
import model.PagedImage
import ixvelio.app.remove.screen.picker.MediaPagingSource

/**
 * The loader is cast to a suspend function and called with this scope as receiver, so loadAlbums
 * returns only once it finishes.
 */
suspend fun ImageQueryProjections.loadAlbums(): List<Album> = coroutineScope {
    (ImageBucketLoader(this@loadAlbums, null) as suspend CoroutineScope.() -> List<Album>)(this)
}

/**
 * Pages of 20 come from the external image store and are cached in viewModelScope; each call makes
 * a new Pager.
 */
fun GalleryPickerViewModel.getAlbumImages(album: String): Flow<PagingData<PagedImage>> =
    Pager(PagingConfig(20)) {
        MediaPagingSource(analyticsLogger.context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album)
    }.flow.cachedIn(viewModelScope)

suspend fun GalleryPickerViewModel.refreshPermissionState() = loadGalleryCategories()

/**
 * Returns the ImageUtils object itself, the same for every view model.
 */
val GalleryPickerViewModel.fileManager: ImageUtils
    get() = ImageUtils
