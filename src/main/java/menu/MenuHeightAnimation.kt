package menu

import app.editor.menu.showLayout
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuLayout
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The menu panel's delayed show (`showLayout`) to [height]; with [interceptEnabled] the panel can be dragged. */
class MenuHeightAnimation(
    private val menuLayout: EditorMenuLayout,
    private val height: Int,
    private val interceptEnabled: Boolean,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        menuLayout.showLayout(height, interceptEnabled)
    }
}
