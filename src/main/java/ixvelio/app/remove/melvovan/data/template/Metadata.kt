package ixvelio.app.remove.melvovan.data.template

import androidx.annotation.Keep
import json.JsonName

/**
 * All fields are nullable, so any key may be missing.
 */
@Keep
data class Metadata(
	@JsonName("version")
	val version: String?,

	@JsonName("rawLabel")
	val rawLabel: String?,

	@JsonName("modelType")
	val modelType: String?,

	@JsonName("timeSpentManuallyEditing")
	val timeSpentManuallyEditing: Int?
)
