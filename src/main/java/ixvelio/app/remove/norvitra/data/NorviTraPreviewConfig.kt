package ixvelio.app.remove.norvitra.data

import androidx.annotation.Keep
import json.JsonName

/**
 * Unlike the other configs, this one is not Parcelable.
 */
@Keep
data class NorviTraPreviewConfig(
    @field:JsonName(value = "show_guide")
    val showGuideline: Boolean? = false
)
