package app.dialogs

/** No connection, or a request the server refused. */
enum class ErrorType {
    INTERNET,
    API
}
