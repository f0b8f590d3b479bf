package editor

import app.editor.callbacks.UpdateEditCountSuspend
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/** While the editor is started, a failed backend call shows the error dialog. */
class EditorStateCollector(private val activity: LayerEditorActivity, continuation: Continuation<*>?) :
        suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.errorFlow.collect { activity.showApiErrorDialog() }
    }
}

/** While the editor is started, the main menu shows the free saves left today. */
class EditorEventCollector(private val activity: LayerEditorActivity, continuation: Continuation<*>?) :
        suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.counter.collectLatest(UpdateEditCountSuspend(activity, null) as suspend (Any?) -> Unit)
    }
}
