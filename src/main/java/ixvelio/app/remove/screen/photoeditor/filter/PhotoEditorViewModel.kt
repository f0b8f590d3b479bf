/*
 * Holds the photo editor's filter state on top of SubscriptionViewModel: a FilterProvider built
 * lazily and exposed under two property names, a job and a state flow. When the model is cleared,
 * it cancels the job, then deletes the provider's image and the filter thumbnails. The companion
 * renders a list of filter items on the IO dispatcher and keys each result by item id.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Context
import app.imagesave.ImageUtils as BitmapHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import ixvelio.app.remove.repository.SubscriptionRepository
import network.AppPreferences as StateHandle
import app.base.SubscriptionViewModel
import kotlinx.coroutines.CoroutineScope

open class PhotoEditorViewModel(
    final override val bitmapHandler: BitmapHandler,
    final override val subscriptionRepository: SubscriptionRepository,
    val context: Context,
    val savedStateHandle: StateHandle,
) : SubscriptionViewModel(bitmapHandler, subscriptionRepository, context, savedStateHandle) {
    var job: Job? = null
    val state = MutableStateFlow<Any?>(null)
    /**
     * ViewFactory kind 0 builds a FilterProvider from this model's context the first time the lazy
     * is read.
     */
    val filterRenderer: Lazy<Any> = lazy(ViewFactory(this, 0))

    final override fun onCleared() {
        job?.cancel(null)
        // Reading cache.value forces the shared lazy, so a provider is built here if nothing used
        // it before clearing.
        cache.value.filters.value.deleteImage()
        bitmapHandler.deleteFilterThumbnails()
    }

    companion object {
        // Renders every item off the main thread and maps the results by item id.
        @JvmStatic
        suspend fun mapItemsSuspend(viewModel: PhotoEditorViewModel, items: List<FilterItem>): Map<String, Any?> =
            items.associateBy({ it.id }) { item ->
                withContext(Dispatchers.IO) {
                    (FilterThumbnailLoader(viewModel, item, null) as suspend CoroutineScope.() -> Any?)(this)
                }
            }
    }

    /** The same lazy as filterRenderer, typed, so one provider serves both names. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val cache: Lazy<FilterProvider> = filterRenderer as Lazy<FilterProvider>

    fun clearFilterCache() = bitmapHandler.deleteFilterThumbnails()
}
