package ixvelio.app.remove.screen.skywizard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlin.coroutines.Continuation

/** Keeps the state's available save count in step with the view model's counter. */
class ThreadPoolExecutorCoroutine(
    private val viewModel: SkyWizardViewModel,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.counter.collect { count ->
            SkyWizardAverageColorUpdater(viewModel, null).invoke(count as Int?, null)
        }
    }
}
