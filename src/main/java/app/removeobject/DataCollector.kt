/*
 * Follows the super-erase switch in the app's settings store and passes each new value to a
 * collector built on the view model. invoke keeps suspending while the settings flow emits.
 */
package app.removeobject

import core.AppContext
import app.media.enableSuperErase
import app.media.dataStore as settingsDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import androidx.datastore.preferences.core.Preferences

class DataCollector(private val viewModel: RemoveObjectViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataStore = AppContext.get().settingsDataStore.data
        // Every settings write emits new Preferences, so repeated values of the same boolean are
        // dropped here and only real changes of the switch reach the collector.
        val flow = SwitchFlow(dataStore, 0).distinctUntilChanged()
        flow.collectLatest(BrushFlagCollector(viewModel))
    }
}

/** Flag 0 of the settings: super erase. */
private fun SwitchFlow(data: Flow<Preferences>, flag: Int) = data.map { it.enableSuperErase }

private fun BrushFlagCollector(viewModel: RemoveObjectViewModel) = BrushFlagCollector(viewModel, null) as suspend (Boolean) -> Unit
