/*
 * Emits ProcessPickCancelled, suspending until the event channel accepts it.
 */
package app.base

import editor.ProcessPickCancelled

suspend fun SubscriptionViewModel.resultStateCoroutine() {
    eventChannel.send(ProcessPickCancelled.instance)
}
