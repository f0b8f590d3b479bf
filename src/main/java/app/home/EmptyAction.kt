/*
 * Shared callback instance whose invocation does nothing and returns Unit.
 */
package app.home

object EmptyAction : () -> Unit {
    override operator fun invoke() {}
}
