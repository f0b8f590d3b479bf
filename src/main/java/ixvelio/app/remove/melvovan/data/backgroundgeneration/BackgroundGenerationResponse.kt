/*
 * Gson fills these four nullable, mutable fields from a background-generation reply; the JSON key
 * event_id goes into newImageId.
 */
package ixvelio.app.remove.melvovan.data.backgroundgeneration

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BackgroundGenerationResponse(
	@SerializedName("session_id") var sessionId: String? = null,
	@SerializedName("output_image") var outputImage: String? = null,
	@SerializedName("image_id") var imageId: String? = null,
	@SerializedName("event_id") var newImageId: String? = null
)
