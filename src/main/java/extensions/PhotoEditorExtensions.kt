package extensions

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/**
 * A tool that opens its own full-screen mode instead of staying selected in the navigation bar.
 */
fun EditorTool.isActionTool(): Boolean = isCurrentTabFullScreen

/** The "None" entry of the filter menu (EditorFilterDefaults.noFilter): the photo without a filter. */
fun FilterItem.isNoneItem(): Boolean = id == "None"

/** The "Recent Used" tab (EditorFilterDefaults.recentUsedFilter), which holds the none item and the recent filters. */
fun FilterTab.isNoneTab(): Boolean = id == "Recent Used"
