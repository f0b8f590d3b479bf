/*
 * Feeds every UiState emitted by uiState8 into one RemoveWireTextUiUpdater's updateUi, so the
 * screen is redrawn on each state change.
 */
package app.editor2

import ixvelio.app.remove.screen.editor.remvovewire.RemoveWireTextActivity

class RemoveWireTextUiObserver(
    private val activity: RemoveWireTextActivity
) {
    suspend fun observe() {
        activity.viewModel.uiState8
            .collect(RemoveWireTextUiUpdater(activity)::updateUi)
    }
}
