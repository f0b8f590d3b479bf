package callbacks

import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import zo.EventDispatcher
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerFragment
import ixvelio.app.remove.screen.photoeditor.text.pager.TextPagerFragment
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/**
 * The one-argument callback selected by [kind] for [target], as the photo editor's item
 * controllers call it: 22 picks a tool on the main navigation bar (the editor switches to it,
 * EventDispatcher mode 22), 24 hands a tapped sticker to its page's callback, 26 hands a tapped
 * text style to its page's callback.
 */
class TargetCallback(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            22 -> EventDispatcher(target as EditorMainBottomNavigationView, 22)(item as EditorTool)
            24 -> (target as StickerPagerFragment).callbacks?.invoke(item as StickerItem)
            26 -> (target as TextPagerFragment).callbacks?.invoke(item as TextStyleBuilder)
        }
    }
}
