package menu

import app.editor.menu.showLayout
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuLayout
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The menu panel's delayed show (`showLayout`) to [height]; with [interceptEnabled] the panel can be dragged. */
fun MenuHeightAnimation(menuLayout: EditorMenuLayout, height: Int, interceptEnabled: Boolean, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { menuLayout.showLayout(height, interceptEnabled) }
