package photoeditor.callbacks

import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/** Switches the editor's tool menu to the tool's content (kind 0). */
class ToolChangeAction(
    val kind: Int,
    private val activity: EditorActivity,
    private val tool: EditorTool,
) : () -> Unit {
    override fun invoke() {
        activity.toolMenuView.setTool(tool)
    }
}
