/*
 * A Gson-mapped detected object with accuracy, mask, type, description and bounding box, plus
 * mutable selection and removal flags. equals and hashCode are overridden so that two objects
 * match by their parsed content alone.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class DetectObjectModel(
    @SerializedName("accuracy")
    val accuracy: String? = null,
    @SerializedName("mask_id")
    val maskId: String? = null,
    @SerializedName("mask")
    val mask: String = "",
    @SerializedName("object_type")
    val type: String? = "",
    @SerializedName("object_description")
    val objectName: String? = "",
    @SerializedName("box")
    val box: FloatArray = FloatArray(0),
    var maskImageBase64: String,
    var isSelected: Boolean = false,
    var isRemoved: Boolean = false
) {

    /**
     * Gives an empty string when mask_id was absent or null.
     */
    val requiredMaskId get() = maskId ?: ""

    /**
     * Only an exact, case-sensitive "person" matches, and a null type returns false.
     */
    fun isPerson() = type == "person"

    // Equality ignores maskId, maskImageBase64 and the selection/removal state.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DetectObjectModel

        if (accuracy != other.accuracy) return false
        if (mask != other.mask) return false
        if (type != other.type) return false
        if (objectName != other.objectName) return false
        // FloatArray's own equals compares identity, so the box is compared by content.
        if (!box.contentEquals(other.box)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accuracy?.hashCode() ?: 0
        result = 31 * result + mask.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (objectName?.hashCode() ?: 0)
        // contentHashCode keeps the hash consistent with the content-based box comparison.
        result = 31 * result + box.contentHashCode()
        return result
    }
}
