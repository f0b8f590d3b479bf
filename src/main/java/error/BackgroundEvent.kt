package error

/** An error or dialog state a tool screen's view model hands to BaseToolActivity. */
interface BackgroundEvent
