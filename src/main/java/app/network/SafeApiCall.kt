package app.network

import ixvelio.app.remove.network.model.CustomResult
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Runs an API call on the IO dispatcher: a lost network gives error code 1600, a server error (5xx)
 * 1500, any other failure 1400.
 */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): CustomResult<T> = withContext(Dispatchers.IO) {
    try {
        CustomResult.Success(apiCall())
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        val code = e.code()
        CustomResult.Error(
            errorCode = if (code >= 500) 1500 else 1400,
            exception = e,
            statusCode = code,
            retryAfter = e.response()?.headers()?.get("Retry-After")?.toLongOrNull(),
            errorBody = e.response()?.errorBody()?.string(),
        )
    } catch (e: IOException) {
        CustomResult.Error(1600, e)
    } catch (e: Exception) {
        CustomResult.Error(1400, e)
    }
}
