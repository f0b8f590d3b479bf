package passport

import kotlinx.coroutines.CoroutineScope
import app.onboarding.UiHelpers
import ixvelio.app.remove.network.model.CustomResult

/**
 * Builds a coroutine block that fetches a [CustomResult] through [UiHelpers.runOnIoDispatcher]:
 *
 * - [CustomResult.Success] → returned unchanged.
 * - [CustomResult.Error]   → replaced by the repository's fallback result.
 */
fun resultWithFallback(repository: ResultRepository): suspend CoroutineScope.() -> CustomResult = {
    val result =
        UiHelpers.runOnIoDispatcher {
            // Only the fetch runs through runOnIoDispatcher, and the mapping below runs outside
            // that call.
            repository.source.fetch()
        }
    when (result) {
        is CustomResult.Success -> result
        is CustomResult.Error -> repository.fallbackResult()
    }
}
