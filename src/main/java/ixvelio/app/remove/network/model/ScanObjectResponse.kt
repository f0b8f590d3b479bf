/*
 * Scan result: event and session ids, the detected objects and optional suggested object ids that
 * may be null.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class ScanObjectResponse(
    @SerializedName("event_id")
    val eventId: String = "",
    @SerializedName("session_id")
    val sessionId: String = "",
    @SerializedName("detected_objects")
    val objects: List<DetectObjectModel> = emptyList(),
    @SerializedName("suggest_object_ids")
    val suggestObjectIds: List<String>? = null,
    ) {
}
