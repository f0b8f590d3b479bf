package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the picked photo (the temp image) off the main thread into the state as the bitmap being
 * edited.
 */
class SkyWizardViewModelCoroutine1(
    private val viewModel: SkyWizardViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val bitmap = withContext(Dispatchers.IO, SkyWizardViewModelCoroutine(viewModel, null) as suspend CoroutineScope.() -> Any?) as Bitmap
        // Mask 16382 replaces only editBitmap.
        viewModel.updateUi { SkyWizardUiModel.copy(it, bitmap, null, null, 0, null, 0f, 0f, null, null, null, false, false, null, null, 16382) }
    }
}

/**
 * Replaces the sky screen's state with transform of it, retrying while another writer changes it.
 */
@Suppress("UNCHECKED_CAST")
internal fun SkyWizardViewModel.updateUi(transform: (SkyWizardUiModel) -> SkyWizardUiModel) {
    (uiState13 as MutableStateFlow<SkyWizardUiModel>).update(transform)
}
