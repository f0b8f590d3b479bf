package enhance.anime.result

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import util.SnapEditPrefs as AppPrefs

class InitialStateLoader(
    private val viewModel: EnhanceAnimeViewModel,
) {

    /**
     * Lắng nghe [AppPrefs.createCombinedFlow] và chuyển từng giá trị
     * cho [EnhanceStateCollector].
     */
    suspend fun load() {
        // Identical consecutive values are skipped, and a collector still running is cancelled
        // when a newer value arrives.
        AppPrefs.createCombinedFlow().distinctUntilChanged().collectLatest(
            EnhanceStateCollector(viewModel)
        )
    }
}
