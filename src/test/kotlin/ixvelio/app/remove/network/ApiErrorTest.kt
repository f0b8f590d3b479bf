/*
 * Plain JUnit tests of how safeApiCall turns failures of a Retrofit call into CustomResult.Error.
 * One call reaches the backend that BackendStandIn starts and is refused with 401. The other
 * targets a port where nothing listens. Each result is cast to Error and its codes are compared.
 */
package ixvelio.app.remove.network

import app.network.safeApiCall
import ixvelio.app.remove.network.model.CustomResult
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import network.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiErrorTest {
    /**
     * A fresh Retrofit is built for each base URL. Retrofit requires the base URL to end in "/",
     * and both callers pass one that does.
     */
    private fun api(url: String) = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AppPreferences::class.java)

    @Test
    fun aRefusedCallAndALostNetworkComeBackAsErrorResults() = runBlocking {
        // Without an integrity token the backend answers 401 with its error body
        val refused = safeApiCall { api(BackendStandIn.start()).getIpInfo() } as CustomResult.Error
        assertEquals(1400, refused.errorCode)
        assertEquals(401, refused.statusCode)
        assertEquals("invalid integrity token", refused.errorMessage?.message)
        assertEquals(401, refused.errorMessage?.errorCode)

        // Nothing listens on the port: the app's "no connection" code
        val closedPort = ServerSocket(0).use { it.localPort }
        val lost = safeApiCall { api("http://127.0.0.1:$closedPort/").getIpInfo() } as CustomResult.Error
        assertEquals(1600, lost.errorCode)
        // No HTTP response ever arrived, so there is no status code.
        assertEquals(null, lost.statusCode)
    }
}
