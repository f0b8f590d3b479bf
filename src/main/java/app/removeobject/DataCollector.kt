package app.removeobject

import core.AppContext
import app.media.enableSuperErase
import app.media.dataStore as settingsDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class DataCollector(private val viewModel: RemoveObjectViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataStore = AppContext.get().settingsDataStore.data
        val flow = dataStore.map { it.enableSuperErase }.distinctUntilChanged()
        // distinctUntilChanged skips repeated values, and collectLatest cancels a running
        // BrushFlagCollector when a newer value arrives.
        flow.collectLatest(BrushFlagCollector(viewModel, null) as suspend (Boolean) -> Unit)
    }
}
