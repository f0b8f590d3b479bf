package menu

import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuLayout
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Grows or shrinks the editor's menu panel to [height]; with [interceptEnabled] the panel can be
 * dragged taller or shorter by the user.
 */
class MenuHeightAnimation(
    private val menuLayout: EditorMenuLayout,
    private val height: Int,
    private val interceptEnabled: Boolean,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        menuLayout.interceptEnabled = interceptEnabled
        menuLayout.targetHeight = height
        menuLayout.animateHeight(height)
    }
}
