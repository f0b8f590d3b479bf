package ixvelio.app.remove.screen.photoeditor.stickers

/** The sticker menu's tabs in page order; the first is StickerTabDefaults.recent. */
data class StickerTabs(val tabs: List<StickerTab>)
