package session

import ixvelio.app.remove.data.AnimeEffect

/**
 * The anime effect picked in this session and the result it goes with; isInitialized: the share
 * prompt was offered in this run of the app.
 */
class SessionState(@JvmField val effect: AnimeEffect?, @JvmField val result: String) {
    companion object {
        var isInitialized: Boolean = false
    }
}
