package ixvelio.app.remove.screen.picker

import androidx.paging.PagingData
import model.Album
import model.PagedImage

/**
 * Suspends while collecting the flow for album.id.
 */
suspend fun CollectAlbumStateCoroutine(activity: SimpleImagePickerActivity, album: Album) {
    activity.getToolHelper().albumFlow(album.id).collect {
        activity.imagePickerController.submitData(it as PagingData<PagedImage>) }
}
