/*
 * Builds the body that SubscriptionViewModel launches at init: it reads the app DataStore, maps it
 * twice through PreferenceMapFlow and skips repeated values.
 */
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import prefs.PrefsMappedFlow as PreferenceMapFlow
import ixvelio.app.remove.IxveLioApplication
import app.media.dataStore

internal fun BillingDataObserver(viewModel: SubscriptionViewModel): suspend CoroutineScope.() -> Unit = {
    val data = IxveLioApplication.appContext().dataStore.data
    PreferenceMapFlow(PreferenceMapFlow(data, 1), 2)
        .distinctUntilChanged()
        .collectLatest(CounterDeltaCollector(viewModel, null) as suspend (ixvelio.app.remove.data.SaveCounter) -> Unit)
}
