/*
 * Gson reads update_payment_method into a nullable string; @Keep spares the class from shrinking.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdatePaymentResponse(
    @SerializedName("update_payment_method")
    val updateUrl: String?,
)
