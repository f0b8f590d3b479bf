package app.imagesave

import android.content.Context
import coil.imageLoader
import coil.request.ImageRequest

/**
 * Fetches remote images into Coil's caches ahead of the screens that show them.
 */
class ProjectRepository(val context: Context) {
    fun preload(url: String) {
        context.imageLoader.enqueue(ImageRequest.Builder(context).data(url).build())
    }
}
