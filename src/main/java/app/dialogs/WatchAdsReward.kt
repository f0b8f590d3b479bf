package app.dialogs

import app.media.dataStore
import core.AppContext
import kotlinx.coroutines.flow.first
import prefs.PrefsMappedFlow

/**
 * Restarts the source's save counter from zero. The sheet's view model may not have read the stored
 * counter yet, so it is read here first.
 */
suspend fun PlanViewModel.backupUserCounterAfterWatchAds(source: String) {
    if (saveCounter == null) saveCounter = PrefsMappedFlow(AppContext.get().dataStore.data, 1).first()
    resetServiceCounter(source)
}
