package app.time

import com.lyft.kronos.KronosClock

/** The network-synced Kronos clock that TokenManager also reads. */
class TimeProvider(val clock: KronosClock)
