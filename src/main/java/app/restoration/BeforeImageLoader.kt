package app.restoration

import ixvelio.app.remove.customview.BeforeAfterImageSlider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The slider has no scroll range until it is laid out, and a result handed to it before then is
 * dropped; once it is laid out with the before image, the restored image is shown on it.
 */
class BeforeImageLoader(private val fragment: RestorationImageResultFragment, private val path: String) {
    suspend fun invoke(scope: CoroutineScope) {
        val slider = fragment.requireBinding().slider as BeforeAfterImageSlider
        while (!slider.isLaidOut || slider.width == 0) {
            delay(50L)
        }
        val outputPath = (fragment.viewModel.state.value as RestorationUiModel).outputFilePath
        if (!outputPath.isNullOrEmpty()) {
            slider.showImage(outputPath, true)
        }
    }
}
