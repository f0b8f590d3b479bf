package error

/** An error after which the screen closes. */
open class FatalError : BackgroundEvent
