/*
 * Shared one-argument function object that accepts a NullReceiverMarker and does nothing.
 */
package nullcheck

import kotlin.jvm.internal.Lambda

object UnitLambda : Lambda<Unit>(1), (NullReceiverMarker) -> Unit {
    override fun invoke(p0: NullReceiverMarker) {
        // No-op.
    }
}
