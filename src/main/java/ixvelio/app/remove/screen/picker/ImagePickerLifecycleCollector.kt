package ixvelio.app.remove.screen.picker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import model.Album
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ImagePickerActivity.imagePickerLifecycleCollector(
                filter: Album
            ) {
                // Runs again each time the activity returns to STARTED and reloads the album.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    getImageLoaderManager().load(context = this@imagePickerLifecycleCollector, params = filter).collectLatest {
                        // Loading is cleared on every emission before the page set is shown.
                        setLoading(false)
                        imagePickerController.submitData(limitDataSet(it))
                    }
                }
            }
