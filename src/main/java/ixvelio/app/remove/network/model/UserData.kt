/*
 * Gson wrapper for the user object, which stays null when missing.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserData(
    @SerializedName("user")
    val user: UserInfo?
)
