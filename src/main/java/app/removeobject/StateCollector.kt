/*
 * Collects the combined flow from SnapEditPrefs with repeated values dropped and passes each
 * change to a collector built on the view model. collectLatest cancels an unfinished collector
 * call when a newer value arrives.
 */
package app.removeobject

import util.SnapEditPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class StateCollector(private val viewModel: RemoveObjectViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = SnapEditPrefs.createCombinedFlow().distinctUntilChanged()
        flow.collectLatest(AutoAiFlagCollector(viewModel))
    }
}

/** The Java collector as the suspend function collectLatest takes. */
private fun AutoAiFlagCollector(viewModel: RemoveObjectViewModel) = AutoAiFlagCollector(viewModel, null) as suspend (Boolean) -> Unit
