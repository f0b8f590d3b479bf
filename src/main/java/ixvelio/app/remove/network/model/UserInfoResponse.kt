/*
 * Top of the user info reply: nullable status string and nullable data wrapper.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserInfoResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("data")
    val userData: UserData?
)
