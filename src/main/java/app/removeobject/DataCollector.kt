package app.removeobject

import core.AppContext
import util.SwitchFlow
import app.media.settingsDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class DataCollector(private val viewModel: RemoveObjectViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataStore = AppContext.get().settingsDataStore.data
        val flow = SwitchFlow(dataStore, 0).distinctUntilChanged()
        // distinctUntilChanged skips repeated values, and collectLatest cancels a running
        // BrushFlagCollector when a newer value arrives.
        flow.collectLatest(BrushFlagCollector(viewModel))
    }
}
