/*
 * Gson maps an erase-object reply onto these nullable fields, so any key missing from the JSON
 * leaves null; the nested Image groups the edited image's id, image and mask strings.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class EraseObjectResponse(
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("event_id")
    val eventId: String? = null,
    @SerializedName("edited_image")
    val editedImage: Image? = null,
    @SerializedName("result_session_id")
    val resultSessionId: String? = null,
) {
    data class Image(
        @SerializedName("image_id")
        val imageId: String?,
        @SerializedName("image")
        val image: String?,
        @SerializedName("mask")
        val mask: String?,
    )
}
