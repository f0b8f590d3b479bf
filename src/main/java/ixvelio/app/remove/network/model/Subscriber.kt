package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import lh.b_2

/**
 * Dates are Long values, not strings; every field may be null.
 */
@Keep
data class Subscriber(

    @b_2("expires_date")
    val expireDate: Long?,
    @b_2("start_date")
    val startDate: Long?,
    @b_2("subscription_id")
    val subscriptionId: String?,
    @b_2("subscription_plan_id")
    val subscriptionPlanId: String?,
    @b_2("update_url")
    val updateUrl: String?
)
