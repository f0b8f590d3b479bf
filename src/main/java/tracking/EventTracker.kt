package tracking

/**
 * The automatic background removal screen's analytics events (see utils.createLaunchEvent).
 */
object EventTracker
