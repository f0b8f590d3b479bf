package session

/**
 * What happened in this run of the app; isInitialized: the share prompt was offered.
 */
object SessionState {
    var isInitialized: Boolean = false
}
