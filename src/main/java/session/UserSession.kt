package session

import android.content.Context
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock

/** The network-synced clock that token and subscription expiry are checked against. */
class UserSession(@JvmField val clock: KronosClock) {
    constructor(context: Context) : this(AndroidClockFactory.createKronosClock(context))

    /** Null before any sync succeeded. */
    fun getCurrentTime(): Long? = clock.getCurrentNtpTimeMs()
}
