package state

/** A failure a screen reacts to: retry, close or report. */
open class ErrorState(val cause: Throwable? = null)

/** A failure the screen can't recover from: it closes. */
class UnrecoverableError(cause: Throwable? = null) : ErrorState(cause)
