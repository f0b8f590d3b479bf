/*
 * Robolectric test of the token refresh chain as the app wires it. AuthInterceptor and
 * TokenAuthenticator share one TokenManager, and the manager fetches tokens through a client that
 * has no authentication of its own. Preferences are seeded with an expired integrity token and a
 * valid access token. A request then carries the stale token, the server answers 401, and OkHttp
 * calls the authenticator, which gets a new token and retries. The test checks the 401, the final
 * 200 and the token stored in place of the stale one.
 */
package ixvelio.app.remove.network

import ixvelio.app.remove.AppHost
import network.AuthInterceptor
import network.TokenApi
import network.TokenAuthenticator
import network.TokenManager
import network.TokenStore
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.UserSession
import util.SnapEditPrefs

@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    @After
    fun stopApp() = AppHost.stop()

    @Test
    fun anExpiredIntegrityTokenIsRefreshedOnA401AndTheCallRetried() {
        val url = BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // The clients as the app joins them: tokens through the client without authentication
        val tokenApi = Retrofit.Builder()
            .client(OkHttpClient())
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TokenApi::class.java)
        val manager = TokenManager(UserSession(app), app, TokenStore(app), tokenApi)
        // OkHttp calls the authenticator only on a 401 response. Its returned request is sent as
        // the retry.
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(manager, app))
            .authenticator(TokenAuthenticator(manager))
            .build()

        // A request still carrying an integrity token that has expired since
        val now = System.currentTimeMillis()
        SnapEditPrefs.putString(app, "INTEGRITY_ACCESS_TOKEN", "stale")
        // The integrity token expired one second ago. The access token stays valid for another
        // 3,600,000 ms, which is one hour.
        SnapEditPrefs.putLong(now - 1000, app, "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT")
        SnapEditPrefs.putString(app, "ACCESS_TOKEN", "app-token")
        SnapEditPrefs.putLong(now + 3_600_000, app, "ACCESS_TOKEN_EXPIRED_AT")
        // The stale header is set by hand, so the first attempt carries "Bearer stale".
        val request = Request.Builder().url(url + "api/v1/ip-info").header("X-INTEGRITY-TOKEN", "Bearer stale").build()

        client.newCall(request).execute().use { response ->
            assertEquals(401, response.priorResponse?.code)
            assertEquals(200, response.code)
        }
        val fresh = SnapEditPrefs.getString(app, "INTEGRITY_ACCESS_TOKEN")
        assertNotEquals("stale", fresh)
        // The refreshed token read back from preferences must differ from "stale" and be 64
        // characters long.
        assertEquals(64, fresh?.length)
    }
}
