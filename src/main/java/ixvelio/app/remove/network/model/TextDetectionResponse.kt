/*
 * Gson fills this detection reply from snake_case keys; event id and the having_text and
 * having_wire flags may be null.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class TextDetectionResponse(
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("event_id")
    val eventId: String?,
    @SerializedName("mask")
    val mask: String,
    @SerializedName("having_text")
    val havingText: Boolean?,
    @SerializedName("having_wire")
    val havingWire: Boolean?,
)
