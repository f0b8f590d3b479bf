package app.crashlytics

/** Logged when a view is asked for its laid-out size before layout has run. */
class LayoutNotReadyException(message: String? = null) : IllegalStateException(message)
