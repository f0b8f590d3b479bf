package ixvelio.app.remove.melvovan.data.backgroundgeneration

import androidx.annotation.Keep
import json.SerializedName

@Keep
data class BackgroundGenerationStyleResponse(
	@SerializedName("styles") val styles: List<BackgroundGenerationStyle>?
)
