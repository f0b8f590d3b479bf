/*
 * Gson-mapped subscription record holding subscription and plan ids, an update URL, and start and
 * expiry dates as Long values, all nullable.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Subscriber(

    @SerializedName("expires_date")
    val expireDate: Long?,
    @SerializedName("start_date")
    val startDate: Long?,
    @SerializedName("subscription_id")
    val subscriptionId: String?,
    @SerializedName("subscription_plan_id")
    val subscriptionPlanId: String?,
    @SerializedName("update_url")
    val updateUrl: String?
)
