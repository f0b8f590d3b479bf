package app.enhance

import coil.request.ImageRequest
import coil.size.Scale
import kotlinx.coroutines.runBlocking

// Builds an image request for the given path and runs it on the view model's image loader.
suspend fun EnhanceViewModel.saveFaceRequest(imagePath: String) {
    val builder = ImageRequest.Builder(appContext)
    builder.data(imagePath)
    builder.allowHardware(false)
    builder.scale(Scale.FILL)
    val request = builder.build()
    resultStore.execute(request)
}
