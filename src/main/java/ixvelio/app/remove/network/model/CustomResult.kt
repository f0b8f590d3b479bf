/*
 * Wraps a call's outcome as either Success holding data or Error holding an error code, the
 * exception and optional status, retry-after and raw body details.
 */
package ixvelio.app.remove.network.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()
    /**
     * Error extends CustomResult<Nothing>, so by covariance it fits any CustomResult<T>.
     */
    data class Error(
        val errorCode: Int,
        val exception: Exception,
        val statusCode: Int? = null,
        val retryAfter: Long? = null,
        val errorBody: String? = null,
    ) : CustomResult<Nothing>() {
        // Parses errorBody as an ErrorMessage; null when it can't be parsed.
        val errorMessage: ErrorMessage?
            get() = try {
                // A new Gson parses on every read, and a null errorBody gives null.
                Gson().fromJson(errorBody, ErrorMessage::class.java)
            } catch (e: Exception) {
                null
            }
    }

    data class ErrorMessage(
        @SerializedName("error")
        val message: String?,
        @SerializedName("error_code")
        val errorCode: Int?,
    )
}
