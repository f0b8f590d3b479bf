package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the token string and the Long from the exp key.
 */
data class TokenResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("exp")
    val expiredAtInSeconds: Long
)
