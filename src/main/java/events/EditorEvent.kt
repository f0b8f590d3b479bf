package events

/** A one-off event of the photo editor that its screen reacts to. */
sealed interface EditorEvent

/** Editing failed: the screen shows its error dialog. */
class ErrorEvent : EditorEvent

/** The screen is asked to run the failed step again. */
object RetryEvent : EditorEvent
