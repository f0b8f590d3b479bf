package ixvelio.app.remove.screen.photoeditor.stickers

/**
 * The tabs of the sticker menu in page order. The first page is the recent stickers, so the
 * first tab is StickerTabDefaults.recent.
 */
data class StickerTabs(val tabs: List<StickerTab>)
