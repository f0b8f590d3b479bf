package ixvelio.app.remove.screen.photoeditor.navigation

/**
 * The host of the editor's main navigation bar; a picked tool is handed to it.
 */
interface EditorNavigationListener {
    fun onToolSelected(tool: EditorTool)
}
