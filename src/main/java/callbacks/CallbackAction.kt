package callbacks

/**
 * A deferred action that runs the given block when invoked; kind names the caller's use of it
 * (19: the editor's tool content switch after the menu's height animation).
 */
class CallbackAction(val kind: Int, private val block: () -> Unit) : () -> Unit {
    override fun invoke() = block()
}
