/*
 * Holds one box and mask; toString renders both as JSON text.
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class MaskObject(
    @SerializedName("box")
    val box: List<Int>,
    @SerializedName("mask")
    val mask: String,
) {
    override fun toString(): String {
        // Box [1,2] with mask m yields {"box":[1, 2],"mask":"m"}.
        return """{"box":$box,"mask":"$mask"}"""
    }
}
