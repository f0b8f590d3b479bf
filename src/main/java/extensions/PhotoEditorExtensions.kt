package extensions

import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/**
 * A tool that opens its own full-screen mode instead of staying selected in the navigation bar.
 */
fun EditorTool.isActionTool(): Boolean = isCurrentTabFullScreen
