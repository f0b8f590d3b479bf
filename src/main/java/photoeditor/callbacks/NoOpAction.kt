/*
 * A shared () -> Unit callback that does nothing when invoked.
 */
package photoeditor.callbacks

object NoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
