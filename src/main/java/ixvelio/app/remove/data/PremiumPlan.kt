package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A plan on sale, as the remote config lists it: the Play product id, in the order the premium
 * screen shows the plans. A lifetime plan is a one-time (in-app) product, any other a
 * subscription.
 */
@Keep
data class PremiumPlan(
    @SerializedName("product_id") val productId: String,
    @SerializedName("is_lifetime") val isLifetime: Boolean? = false,
    @SerializedName("show_at_save_options") val shouldShowAtSaveOptions: Boolean? = false,
)
