package ixvelio.app.remove.data

import androidx.annotation.Keep
import lh.b_2

/**
 * Headline and button each have a resource id and a literal text, both nullable.
 */
@Keep
data class HeadlineOptionConfig(
    @field:b_2("mode") val mode : String?,
    @field:b_2("headline_title_resource_id") val titleResourceId : String?,
    @field:b_2("headline_title") val title : String?,
    @field:b_2("button_title_resource_id") val buttonTitleResourceId : String?,
    @field:b_2("button_title") val buttonTitle : String?
)
