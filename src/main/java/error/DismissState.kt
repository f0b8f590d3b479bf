package error

/** Closes every dialog the screen tracks. */
object DismissState : BackgroundEvent
