/*
 * Streams the paged images of one album from the view model into the activity's image grid
 * controller. collectAlbumStateTask wraps that work as a coroutine block that a caller can launch.
 */
package ixvelio.app.remove.screen.picker

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import model.Album
import model.PagedImage

suspend fun CollectAlbumStateCoroutine(activity: SimpleImagePickerActivity, album: Album) {
    activity.getToolHelper().albumFlow(album.id).collect {
        activity.imagePickerController.submitData(it as PagingData<PagedImage>) }
}

fun collectAlbumStateTask(activity: SimpleImagePickerActivity, album: Album): suspend CoroutineScope.() -> Unit = {
    CollectAlbumStateCoroutine(activity, album)
}
