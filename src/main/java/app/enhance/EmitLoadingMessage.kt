/*
 * Queues a BackgroundSelection event holding a string resource on the view model's buffered event
 * channel, without suspending.
 */
package app.enhance

import error.BackgroundSelection

class EmitLoadingMessage(
    private val viewModel: EnhanceViewModel,
    private val message: Int,
) {
    operator fun invoke() {
        viewModel.uiEvents.trySend(BackgroundSelection(message))
    }
}
