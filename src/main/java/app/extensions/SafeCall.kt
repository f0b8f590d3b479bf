package app.extensions

import app.network.safeApiCall
import ixvelio.app.remove.network.model.CustomResult

/** A thrown failure becomes an error result with [safeApiCall]'s codes. */
suspend fun <T> safeCall(call: suspend () -> CustomResult<T>): CustomResult<T> =
    when (val result = safeApiCall(call)) {
        is CustomResult.Success -> result.data
        is CustomResult.Error -> result
    }
