package ixvelio.app.remove.screen.picker

import model.Album

internal suspend fun ImagePickerActivity.imagePickerStateCollector(
        selectedAlbum: Album
    ) {
        // Uses collect, not collectLatest, so each emission waits until the previous submit
        // returns.
        toolHelper.imagesFlow(selectedAlbum.id).collect {
            imagePickerController.submitData(it)
        }
    }
