/*
 * Holds Gson-read template metadata; every field is nullable, so a key missing from the JSON stays
 * null.
 */
package ixvelio.app.remove.melvovan.data.template

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Metadata(
	@SerializedName("version")
	val version: String?,

	@SerializedName("rawLabel")
	val rawLabel: String?,

	@SerializedName("modelType")
	val modelType: String?,

	@SerializedName("timeSpentManuallyEditing")
	val timeSpentManuallyEditing: Int?
)
