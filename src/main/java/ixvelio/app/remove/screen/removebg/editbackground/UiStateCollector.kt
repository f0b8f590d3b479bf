/*
 * Renders each emitted edit-background state with EditBackgroundUiObserver, and collectLatest
 * cancels a rendering still in progress when a newer state arrives.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.collectLatest

object UiStateCollector {
    suspend operator fun invoke(fragment: EditBackgroundFragment) =
        editBackgroundState(fragment.viewModel).collectLatest(
            EditBackgroundUiObserver(fragment)
        )
}
