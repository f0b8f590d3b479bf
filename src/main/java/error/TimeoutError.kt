package error

/** The server took longer than the request timeout. */
class TimeoutError : BackgroundEvent
