package app.time

import com.lyft.kronos.KronosClock

/**
 * The app's clock, read from the network-synced Kronos clock that TokenManager also reads.
 */
class TimeProvider(val clock: KronosClock)
