/*
 * Decides whether the editor's current bitmap contains text, answering true whenever it cannot
 * check: detection disabled, no bitmap after one retry, no engine, or an exception; only the
 * engine itself can return false.
 */
package app.editor2

import app.imagesave.AppConfig
import app.util.AppUtils
import kotlinx.coroutines.delay
import com.google.firebase.crashlytics.FirebaseCrashlytics

class DetectTextCoroutine(
    private val viewModel: EditorViewModel
) {
    suspend fun detect(): Boolean {
        // feature disabled
        if (!AppUtils.orFalse(AppConfig.oneDeviceConfig().textDetection?.enable)) return true

        val accuracy = AppConfig.oneDeviceConfig().textDetection?.accuracy ?: 0.5f

        val bitmap = viewModel.bitmapState.value
            ?: run {
                delay(200)
                viewModel.bitmapState.value ?: return true
            }

        // Waits for the view model's pending textJob, if any, before the engine is queried.
        viewModel.textJob?.join()

        return try {
            val engine = viewModel.textEngine

            engine?.containsText(bitmap, accuracy) ?: true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            true
        }
    }
}
