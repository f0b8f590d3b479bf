package ixvelio.app.remove.network.model

import lh.b_2

/**
 * Defaults fill absent fields with empty values; only suggestObjectIds stays null.
 */
data class ScanObjectResponse(
    @b_2("event_id")
    val eventId: String = "",
    @b_2("session_id")
    val sessionId: String = "",
    @b_2("detected_objects")
    val objects: List<DetectObjectModel> = emptyList(),
    @b_2("suggest_object_ids")
    val suggestObjectIds: List<String>? = null,
    ) {
}
