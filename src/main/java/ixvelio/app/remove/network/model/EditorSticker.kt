package ixvelio.app.remove.network.model

import androidx.annotation.Keep

import lh.b_2

@Keep
data class EditorSticker(
    @b_2("sticker_group")
    val stickerTab: List<StickerTab> = emptyList(),
) {
    data class StickerTab(
        @b_2("icon_url")
        val iconUrl: String,
        @b_2("stickers")
        val stickers: List<String>,
    )
}
