package callbacks

/** A deferred action; kind names the caller's use (19: the editor's tool switch after the menu animation). */
class CallbackAction(val kind: Int, private val block: () -> Unit) : () -> Unit {
    override fun invoke() = block()
}
