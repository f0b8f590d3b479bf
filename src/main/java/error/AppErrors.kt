package error

/**
 * A request refused for a reason the app doesn't tell apart.
 */
class GenericError : BackgroundEvent

/**
 * The backend is down (code 1500).
 */
class ServerOutageError : BackgroundEvent

/**
 * No connection (code 1600).
 */
class NetworkError : BackgroundEvent

/**
 * What the error dialog repeats when the user retries a request.
 */
interface EditorParams
