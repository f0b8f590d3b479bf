package network

import ixvelio.app.remove.network.model.TokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The backend's token endpoint, called without authentication. */
interface TokenApi {
    /** The integrity token sent as X-INTEGRITY-TOKEN on every API request. */
    @FormUrlEncoded
    @POST("api/v1/auth/integrity-token")
    suspend fun getIntegrityToken(@Field("device_id") deviceId: String): TokenResponse
}
