package ixvelio.app.remove.screen.picker

import androidx.compose.ui.platform.m3_2
import model.Album

/**
 * Suspends while collecting the flow for album.id.
 */
suspend fun CollectAlbumStateCoroutine(activity: SimpleImagePickerActivity, album: Album) {
    activity.getToolHelper().albumFlow(album.id).collect(
        m3_2(activity, 4))
}
