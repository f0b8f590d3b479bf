package extensions

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/** A tool that opens its own full-screen mode instead of staying selected in the navigation bar. */
fun EditorTool.isActionTool(): Boolean = isCurrentTabFullScreen

/** The filter menu's "None" entry. */
fun FilterItem.isNoneItem(): Boolean = id == "None"

/** The "Recent Used" tab, which holds the none item and the recent filters. */
fun FilterTab.isNoneTab(): Boolean = id == "Recent Used"
