package callbacks

import ixvelio.app.remove.melvovan.screen.editor.main.menu.Action

/** The image menu's callback: an option tapped, or a colour of its colour row picked. */
interface BrushSizeCallback {
    fun onClick(action: Action) {}

    fun onStable(color: String) {}
}
