/*
 * A zero-argument function object whose invoke does nothing, exposed as two shared static
 * instances.
 */
package app.editor

class NoOpAction(kind: Int) : () -> Unit {
    override fun invoke() { /* no-op */ }

    companion object {
        @JvmField
        val noOpPrimary = NoOpAction(0)

        @JvmField
        val noOpSecondary = NoOpAction(1)
    }
}
