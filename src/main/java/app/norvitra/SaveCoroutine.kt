/*
 * Saves the edited photo. It shows a loading dialog, logs the save event with the current backdrop
 * and cloth, records the editor state in the view model, and then runs SaveImagesCoroutine on the
 * IO dispatcher. After the loader is dismissed, the first save result, if any, goes to the
 * saved-image dialog, whose callbacks open home with a chosen tool or finish the editor with a
 * result.
 */
package app.norvitra

import androidx.core.os.bundleOf

import app.base.BaseToolActivity

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity

class SaveCoroutine(
    private val activity: NorviTraEditorActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        BaseToolActivity.showLoadingDefault(activity)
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
        // The state is appended before saving, so it stays in savedStates even if the save yields
        // no results.
        viewModel.savedStates.add(state)
        val results: List<SaveImageResult> =
            withContext(Dispatchers.IO, SaveImagesCoroutine(viewModel, template, uri, state))
        // The loader is dismissed before the results are checked, so an empty list just closes it
        // and shows no dialog.
        activity.dismissLoadingDialog()
        if (results.firstOrNull() != null) {
            val result = results.firstOrNull()
            if (result != null) {
                // Flags 38: no session or image id; "add new" goes back to the passport home.
                BaseToolActivity.showSavedImageDialog(
                    activity,
                    result,
                    null,
                    null,
                    { saved: SaveImageResult?, tool: String -> HomeComposeActivity.start(activity, tool = tool, uri = saved?.nonWatermarkUri) },
                    { activity.finishWithResult() },
                    38,
                )
            }
        }
    }
}
