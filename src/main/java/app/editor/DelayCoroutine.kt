/*
 * Suspends the calling coroutine for 600 milliseconds without blocking its thread.
 */
package app.editor

import kotlinx.coroutines.delay

suspend fun delayCoroutine() {
    delay(600)
}
