package session

import ixvelio.app.remove.data.AnimeEffect

/** The anime effect picked in this session and its result; isInitialized: the share prompt was offered. */
class SessionState(@JvmField val effect: AnimeEffect?, @JvmField val result: String) {
    companion object {
        var isInitialized: Boolean = false
    }
}
