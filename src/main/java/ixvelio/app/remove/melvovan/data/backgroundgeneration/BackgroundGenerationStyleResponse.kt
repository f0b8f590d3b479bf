/*
 * Gson wraps the JSON styles array here; styles stays null when the key is absent.
 */
package ixvelio.app.remove.melvovan.data.backgroundgeneration

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BackgroundGenerationStyleResponse(
	@SerializedName("styles") val styles: List<BackgroundGenerationStyle>?
)
