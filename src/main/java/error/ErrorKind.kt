package error

/** BaseToolActivity picks the error dialog's texts by this order. */
enum class ErrorKind {
    NETWORK,
    API,
    SERVER_OUTAGE
}
