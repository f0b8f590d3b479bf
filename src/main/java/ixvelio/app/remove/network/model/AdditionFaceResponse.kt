package ixvelio.app.remove.network.model

import lh.b_2

/**
 * Every field is nullable, so callers must handle absent values.
 */
data class AdditionFaceResponse(
    @b_2("face_id")
    val faceId: Int?,
    @b_2("box")
    val box: List<Int>?,
    @b_2("png")
    val faces: List<String>?
)
