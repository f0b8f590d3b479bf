/*
 * Gson reads one background-generation style into this class from JSON keys; every field except
 * styleId is nullable.
 */
package ixvelio.app.remove.melvovan.data.backgroundgeneration

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BackgroundGenerationStyle(
	@SerializedName("style_id") val styleId: String,
	@SerializedName("name") val name: String?,
	@SerializedName("category") val category: String?,
	@SerializedName("premium") val premium: Boolean?,
	@SerializedName("thumbnail_url") val thumbnailUrl: String?
)
