package app.extensions

import app.network.safeApiCall
import ixvelio.app.remove.network.model.CustomResult

/**
 * Runs a call that already answers with a [CustomResult] on the IO dispatcher; a failure it
 * throws becomes an error result with the codes of [safeApiCall].
 */
suspend fun <T> safeCall(call: suspend () -> CustomResult<T>): CustomResult<T> =
    when (val result = safeApiCall(call)) {
        is CustomResult.Success -> result.data
        is CustomResult.Error -> result
    }
