package ixvelio.app.remove.screen.video.picker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import model.Album

suspend fun VideoPickerActivity.collectWhenStarted(album: Album) {
    // Collection restarts on every STARTED and is cancelled when the activity stops.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectAlbumVideos(album)
    }
}
