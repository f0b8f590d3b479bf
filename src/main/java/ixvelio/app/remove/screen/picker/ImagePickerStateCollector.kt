/*
 * Feeds each paging snapshot of the chosen album's image flow into the picker controller, by album
 * id, and wraps that collection as a launchable task.
 */
package ixvelio.app.remove.screen.picker

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import model.PagedImage
import model.Album

internal suspend fun ImagePickerActivity.imagePickerStateCollector(
        selectedAlbum: Album
    ) {
        (toolHelper.albumFlow(selectedAlbum.id) as Flow<PagingData<PagedImage>>).collect {
            imagePickerController.submitData(it)
        }
    }

fun stateCollectorTask(activity: ImagePickerActivity, album: Album): suspend CoroutineScope.() -> Unit = {
    activity.imagePickerStateCollector(album)
}
