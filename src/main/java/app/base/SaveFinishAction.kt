package app.base

/**
 * A saved-image popup button that runs the screen's action for it (kind 0: add new, 1: go home).
 */
class SaveFinishAction(
    val sessionId: String?,
    val imageId: String?,
    private val action: () -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
