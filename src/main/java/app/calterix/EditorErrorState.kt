package app.calterix

import error.BackgroundEvent

/** A preview step that failed (the auto-light retouch): message, if any, and the step's code. */
class EditorErrorState(val message: String?, val code: Int) : BackgroundEvent
