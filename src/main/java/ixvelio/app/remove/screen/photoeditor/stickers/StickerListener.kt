package ixvelio.app.remove.screen.photoeditor.stickers

import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem

/** Told of each sticker picked in the sticker menu. */
interface StickerListener {
    fun onStickerSelected(item: StickerItem)
}
