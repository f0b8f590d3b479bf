/*
 * Passes one callback argument on to the photo editor part held in target, and casts both the
 * target and the argument according to kind.
 */
package callbacks

import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import zo.EventDispatcher
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerFragment
import ixvelio.app.remove.screen.photoeditor.text.pager.TextPagerFragment
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** The photo editor's one-argument callback for [target] chosen by [kind]: 22 picks a tool, 24 a sticker, 26 a text style. */
class TargetCallback(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // An unknown kind does nothing. A target or item of the wrong type for its kind throws
        // ClassCastException.
        when (kind) {
            // Kind 22 builds a new EventDispatcher on each call and invokes it at once with the
            // tool.
            22 -> EventDispatcher(target as EditorMainBottomNavigationView, 22)(item as EditorTool)
            // The pager fragments' callbacks may be null, and then the item is dropped.
            24 -> (target as StickerPagerFragment).callbacks?.invoke(item as StickerItem)
            26 -> (target as TextPagerFragment).callbacks?.invoke(item as TextStyleBuilder)
        }
    }
}
