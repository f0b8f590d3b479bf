package state

/**
 * An error the view model hands to its screen through errorFlow.
 */
sealed class AppError

class GenericError : AppError()

class ServerOutageError : AppError()

class NetworkError : AppError()

/**
 * A failed request: its type, an optional message and the action that repeats it.
 */
data class RequestError(val type: ErrorType, val message: String?, val action: ErrorAction) : AppError()

enum class ErrorType {
    API,
    SERVER_OUTAGE,
    NETWORK
}

/**
 * What the error dialog repeats when the user retries.
 */
fun interface ErrorAction {
    fun retry()
}
