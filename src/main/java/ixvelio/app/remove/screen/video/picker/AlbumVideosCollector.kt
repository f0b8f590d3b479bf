package ixvelio.app.remove.screen.video.picker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import model.Album

suspend fun VideoPickerActivity.collectAlbumVideos(album: Album) {
    val pickerViewModel = viewModel
    // The album's id is its bucket ("-1000L" for all videos); its name is only the title the list shows.
    val albumName = album.id
    // Builds a new pager for this album on each call, loading 20 items per page.
    coroutineScope {
        Pager(PagingConfig(pageSize = 20)) { pickerViewModel.createVideoPagingSource(albumName) }
            .flow
            .cachedIn(this)
            .collect {
                pickerController.submitData(it)
            }
    }
}

fun albumVideosTask(activity: VideoPickerActivity, album: Album): suspend CoroutineScope.() -> Unit = {
    activity.collectAlbumVideos(album)
}
