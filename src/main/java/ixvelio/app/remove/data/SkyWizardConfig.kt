/*
 * Gson-mapped dimensions, with separate free and premium values and a nullable mask dimension.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkyWizardConfig(
    @SerializedName("free_dimension") val freeDimension: Int,
    @SerializedName("premium_dimension") val premiumDimension: Int,
    @SerializedName("mask_dimension") val maskDimension: Int?
)
