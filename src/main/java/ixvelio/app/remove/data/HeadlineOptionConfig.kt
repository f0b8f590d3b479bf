/*
 * Headline options nested inside a home banner and parsed by Gson. The headline and the button
 * each have a resource-id string and a literal title, and all of these are nullable.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HeadlineOptionConfig(
    @field:SerializedName("mode") val mode : String?,
    @field:SerializedName("headline_title_resource_id") val titleResourceId : String?,
    @field:SerializedName("headline_title") val title : String?,
    @field:SerializedName("button_title_resource_id") val buttonTitleResourceId : String?,
    @field:SerializedName("button_title") val buttonTitle : String?
)
