package app.base

/** Kind 0: add new, 1: go home. */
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
