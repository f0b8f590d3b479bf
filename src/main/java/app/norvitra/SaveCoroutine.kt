package app.norvitra

import androidx.core.os.bundleOf

import base.loading
import base.showDemoImage

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity

class SaveCoroutine(
    private val activity: NorviTraEditorActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.loading()
        val state = activity.editorState()
        Firebase.analytics.logEvent(
            "PASSPORT_MAKER_EDITOR_CLICK_SAVE",
            bundleOf(
                "background" to state.backdrop?.path.toString(),
                "cloth" to state.cloth,
            ),
        )
        val viewModel = activity.viewModel
        val template = activity.currentTemplate()
        val uri = activity.intent?.data
        // The state is recorded before saving, so it stays in savedStates even when no result
        // comes back.
        viewModel.savedStates.add(state)
        val results: List<SaveImageResult> =
            withContext(Dispatchers.IO, SaveImagesCoroutine(viewModel, template, uri, state))
        activity.dismissLoadingDialog()
        // Only the first result is shown. With an empty list, the loading dialog just closes.
        if (results.firstOrNull() != null) {
            val result = results.firstOrNull()
            if (result != null) {
                activity.showDemoImage(
                    result,
                    onToolClick = EditorPickHandler(activity, 2),
                    onHomeClick = EditorAction(activity, 4),
                )
            }
        }
    }
}
