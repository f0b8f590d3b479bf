/*
 * Suspends for delayMillis, then runs the stub's onRequestDismissed callback.
 */
package app.remove.listeners

import kotlinx.coroutines.delay

internal suspend inline fun LazyViewStub.delayedInvoke() {
    delay(delayMillis)
    onRequestDismissed.invoke()
}
