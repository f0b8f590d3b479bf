/*
 * Holds a single nullable flag from the JSON key show_guide, which defaults to false.
 */
package ixvelio.app.remove.norvitra.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NorviTraPreviewConfig(
    @field:SerializedName(value = "show_guide")
    val showGuideline: Boolean? = false
)
