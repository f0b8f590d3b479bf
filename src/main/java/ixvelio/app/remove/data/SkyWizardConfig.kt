package ixvelio.app.remove.data

import androidx.annotation.Keep
import json.JsonName

/**
 * Unlike the free and premium dimensions, maskDimension is nullable.
 */
@Keep
data class SkyWizardConfig(
    @JsonName("free_dimension") val freeDimension: Int,
    @JsonName("premium_dimension") val premiumDimension: Int,
    @JsonName("mask_dimension") val maskDimension: Int?
)
