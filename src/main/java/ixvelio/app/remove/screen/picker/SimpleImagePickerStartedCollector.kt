package ixvelio.app.remove.screen.picker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import model.Album
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SimpleImagePickerActivity.simpleImagePickerStartedCollector(filter: Album) {
    // Collection stops below STARTED and starts again with a fresh load when the activity is
    // started.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        getImageLoaderManager().load(this@simpleImagePickerStartedCollector, filter)
            .collectLatest {
                val nonNullData = limitDataSet(it)
                imagePickerController.submitData(nonNullData)
            }
    }
}
