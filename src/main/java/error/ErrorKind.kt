package error

/**
 * The kind of a failed request; BaseToolActivity picks the error dialog's texts by this order:
 * no connection, unknown, timeout.
 */
enum class ErrorKind {
    NETWORK,
    API,
    SERVER_OUTAGE
}
