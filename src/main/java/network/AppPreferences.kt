package network

import ixvelio.app.remove.network.model.RegisterTokenBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's backend API (Retrofit); base URL R.string.base_endpoint.
 */
interface AppPreferences {
    @POST("api/v1/device/register-token")
    suspend fun registerToken(@Body body: RegisterTokenBody): Response<Unit>
}
