package tracking

/** The automatic background removal screen's analytics events. */
object EventTracker
