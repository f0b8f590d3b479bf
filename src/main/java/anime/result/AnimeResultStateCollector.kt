package anime.result

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/** Applies the result screen's states to the activity while it is started. */
class AnimeResultStateCollector(
    private val activity: AnimeResultActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 1 makes ResultUiUpdater treat its receiver as AnimeResultActivity.
        activity.getViewModel().resultState.collectLatest(ResultUiUpdater(activity, 1)::invoke)
    }
}
