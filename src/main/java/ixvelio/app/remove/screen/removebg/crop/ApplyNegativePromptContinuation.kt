package ixvelio.app.remove.screen.removebg.crop

/** Processes croppedMaskPath, or an empty string when it is not set */
internal suspend fun applyNegativePrompt(viewModel: CropViewModel): Any? {
    val cropOptions = viewModel.cropOptions
    // A missing mask path is still passed on, as an empty string.
    val input = viewModel.croppedMaskPath ?: ""
    return cropOptions.process(input)
}
