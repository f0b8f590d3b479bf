package error

/** A request refused for a reason the app doesn't tell apart. */
class GenericError : BackgroundEvent

/** Code 1500. */
class ServerOutageError : BackgroundEvent

/** Code 1600. */
class NetworkError : BackgroundEvent

/** What the error dialog repeats when the user retries. */
interface EditorParams
