/*
 * Collects the result view model's UI state and passes each state to ApplyResultStateAction for
 * the fragment. collectLatest cancels work on an older state when a newer one arrives.
 */
package app.remove.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment

internal class ResultObserver(
    private val fragment: SuperEraseResultFragment,
    ) {

        suspend fun observe() {
            val activityViewModel = fragment.viewModel
            val uiState = activityViewModel.uiState
            @Suppress("UNCHECKED_CAST")
            uiState.collectLatest(ApplyResultStateAction(fragment, null) as suspend (Any?) -> Unit)
        }
    }
