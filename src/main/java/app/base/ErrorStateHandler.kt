package app.base

import error.ResourceError as ErrorState

/**
 * Forwards an [ErrorState] to the activity: kind 0 to
 * handleMessageErrorSubAction, any other kind to handleMessageErrorAction.
 */
class ErrorStateHandler(private val receiver: BaseToolActivity, val kind: Int) : (ErrorState) -> Unit {
    override fun invoke(event: ErrorState) {
        // Only kind 0 reaches the sub-action handler; every other value, negatives included, goes
        // to handleMessageErrorAction.
        when (kind) {
            0 -> receiver.handleMessageErrorSubAction(event)
            else -> receiver.handleMessageErrorAction(event)
        }
    }
}
