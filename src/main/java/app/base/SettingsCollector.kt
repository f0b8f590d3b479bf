/*
 * Body launched by SubscriptionViewModel's init: it watches SnapEditPrefs' combined Boolean flow,
 * skips repeats and passes each change to ResetCounterCollector, cancelling any unfinished run.
 */
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import util.SnapEditPrefs

internal fun SettingsCollector(viewModel: SubscriptionViewModel): suspend CoroutineScope.() -> Unit = {
    SnapEditPrefs.getCombinedFlow()
        .distinctUntilChanged()
        .collectLatest(ResetCounterCollector(viewModel, null) as suspend (Boolean) -> Unit)
}
