/*
 * Gson model of the user object, with nullable id, email and Subscriber; @Keep retains it through
 * shrinking.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserInfo(
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("subscriber")
    val subscriber: Subscriber?
)
