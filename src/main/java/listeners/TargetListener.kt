package listeners

import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView

/**
 * The two-argument callback selected by [kind] for [target]: 23 is a tapped sticker tab, which
 * turns the sticker menu's pager to that tab's page.
 */
class TargetListener(val target: Any, val kind: Int) : (Any?, Int) -> Unit {
    override fun invoke(item: Any?, position: Int) {
        when (kind) {
            23 -> (target as StickerMenuView).selectTab(position)
        }
    }
}
