package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The longest side an input image is scaled to, for free users and for subscribers. */
@Keep
data class DimensionConfig(
    @SerializedName("free_dimension") val freeDimension: Int,
    @SerializedName("premium_dimension") val premiumDimension: Int,
)

/** Under RESTYLE_IMAGE_CONFIG. */
typealias RestyleConfig = DimensionConfig
