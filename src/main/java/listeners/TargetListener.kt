package listeners

import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView

/** The two-argument callback selected by [kind] (23: a tapped sticker tab turns the pager). */
class TargetListener(val target: Any, val kind: Int) : (Any?, Int) -> Unit {
    override fun invoke(item: Any?, position: Int) {
        when (kind) {
            23 -> (target as StickerMenuView).selectTab(position)
        }
    }
}
