package app.enhance

import uj.r1_2

// Builds an image request for the given path and runs it on the view model's image loader.
suspend fun EnhanceViewModel.saveFaceRequest(imagePath: String) {
    val builder = j8.g_2(appContext)
    builder.c = imagePath
    builder.q = false
    builder.L = 1
    val request = builder.a()
    // imageLoader must be a y7.r_2, or this cast throws ClassCastException.
    r1_2.C(y7.n_2(imageLoader as y7.r_2, request, null))
}
