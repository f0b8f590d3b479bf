package session

import android.content.Context
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock

/**
 * The network-synced clock that token and subscription expiry are checked against.
 */
class UserSession(context: Context) {
    @JvmField
    val clock: KronosClock = AndroidClockFactory.createKronosClock(context)

    /**
     * Milliseconds since the epoch from the last sync, or null before any sync succeeded.
     */
    fun getCurrentTime(): Long? = clock.getCurrentNtpTimeMs()
}
