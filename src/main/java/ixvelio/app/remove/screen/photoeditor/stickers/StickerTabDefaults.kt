package ixvelio.app.remove.screen.photoeditor.stickers

import ixvelio.app.remove.R

object StickerTabDefaults {
    /** The tab of the stickers picked last; it starts empty and is kept in memory only. */
    val recent = StickerTab(emptyList(), "", R.drawable.ic_revert)
}
