package app.dialogs

/**
 * Which failure NetworkErrorDialog tells of: no connection, or a request the server refused.
 */
enum class ErrorType {
    INTERNET,
    API
}
