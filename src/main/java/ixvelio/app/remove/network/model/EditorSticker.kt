/*
 * Gson model for sticker data: groups under "sticker_group", each with a tab icon URL and its
 * sticker strings; the group list defaults to empty.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EditorSticker(
    @SerializedName("sticker_group")
    val stickerTab: List<StickerTab> = emptyList(),
) {
    data class StickerTab(
        @SerializedName("icon_url")
        val iconUrl: String,
        @SerializedName("stickers")
        val stickers: List<String>,
    )
}
