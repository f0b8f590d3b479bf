package ixvelio.app.remove.screen.removebg.crop

/** Processes croppedPath, or an empty string when it is not set */
internal suspend fun applyPrompt(viewModel: CropViewModel): Any? {
    val cropOptions = viewModel.cropOptions
    // A missing path is still passed on, as an empty string.
    val input = viewModel.croppedPath ?: ""
    return cropOptions.process(input)
}
