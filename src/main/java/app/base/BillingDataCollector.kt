package app.base

import ixvelio.app.remove.data.SaveCounter

/**
 * Hands each stored daily save counter to the view model, whose limit checks read it.
 */
internal class BillingDataCollector(private val viewModel: SubscriptionViewModel) : suspend (SaveCounter) -> Unit {
    override suspend fun invoke(counter: SaveCounter) {
        viewModel.saveCounter = counter
    }
}
