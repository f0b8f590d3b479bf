package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A plan on sale from the remote config; a lifetime plan is an in-app product, any other a subscription. */
@Keep
data class PremiumPlan(
    @SerializedName("product_id") val productId: String,
    @SerializedName("is_lifetime") val isLifetime: Boolean? = false,
    @SerializedName("show_at_save_options") val shouldShowAtSaveOptions: Boolean? = false,
)
