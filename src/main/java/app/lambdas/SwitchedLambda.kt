package app.lambdas

import app.base.BaseToolActivity

/** Cancelling the saved-image popup (kind 13): it leaves the tracked dialogs. */
class SwitchedLambda(
    val sessionId: String?,
    val imageId: String?,
    private val activity: BaseToolActivity,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        activity.dialogStack.remove(activity.saveResultDialog)
    }
}
