package network

import auth.Token
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/** Fetches a new integrity token; null when the backend can't be reached or refuses. */
class TokenRefreshTask(
    private val tokenManager: TokenManager,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Token? {
    override suspend fun invoke(scope: CoroutineScope): Token? = try {
        val response = tokenManager.tokenApi.getIntegrityToken(tokenManager.cache.deviceId)
        Token(response.token, response.expiredAtInSeconds * 1000)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    /** Blocking, for the interceptor and the authenticator. */
    fun run(): Token? = runBlocking { invoke(this) }
}
