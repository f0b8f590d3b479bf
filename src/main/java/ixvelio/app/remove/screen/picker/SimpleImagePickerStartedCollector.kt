package ixvelio.app.remove.screen.picker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import model.Album
import model.PagedImage
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SimpleImagePickerActivity.simpleImagePickerStartedCollector(filter: Album) {
    // Collection stops below STARTED and starts again with a fresh load when the activity is
    // started.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        getToolHelper().albumFlow(filter.id)
            .collectLatest {
                val nonNullData = it as PagingData<PagedImage>
                imagePickerController.submitData(nonNullData)
            }
    }
}
