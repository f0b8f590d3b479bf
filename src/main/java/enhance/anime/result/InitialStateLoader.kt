/*
 * Keeps the view model's state in step with the combined preference flow for as long as the
 * calling coroutine runs, passing each new value to EnhanceStateCollector.
 */
package enhance.anime.result

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import util.SnapEditPrefs as AppPrefs

class InitialStateLoader(
    private val viewModel: EnhanceAnimeViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** As the view model's coroutine body. */
    constructor(viewModel: EnhanceAnimeViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = load()


    /**
     * Lắng nghe [AppPrefs.createCombinedFlow] và chuyển từng giá trị
     * cho [EnhanceStateCollector].
     */
    suspend fun load() {
        // Equal consecutive values are dropped, and a new value cancels the collector call still
        // running for the previous one. The current continuation is handed straight to the
        // collector's invoke.
        AppPrefs.createCombinedFlow().distinctUntilChanged().collectLatest { enabled ->
            suspendCoroutineUninterceptedOrReturn<Unit> { EnhanceStateCollector(viewModel, null).invoke(enabled, it) }
        }
    }
}
