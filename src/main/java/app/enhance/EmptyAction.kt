/*
 * Holds a shared no-op callback that ignores each invocation.
 */
package app.enhance

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
