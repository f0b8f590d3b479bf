package app.norvitra

import android.net.Uri

import kotlinx.coroutines.CoroutineScope

import ixvelio.app.remove.norvitra.data.PassportTemplate

/**
 * A free user's save: the results go to saveOptionDemo, where the editor offers to save again
 * without the watermark.
 */
class SaveWithWatermarkCoroutine(
    private val viewModel: NorviTraEditorViewModel,
    private val template: PassportTemplate,
    private val uri: Uri?,
    private val state: NorviTraEditorState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.saveOptionDemo.emit(SaveImagesCoroutine(viewModel, template, uri, state, watermark = true).invoke(p1))
    }
}
