/*
 * Feeds each distinct background type in the state to onBackgroundTypeChanged; collectLatest
 * cancels an unfinished call when a newer type arrives.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun collectViewModelState(viewModel: EditBackgroundViewModel) {
    viewModel.state
        .map { (it as EditBackgroundState).backgroundType }
        .distinctUntilChanged()
        .collectLatest { viewModel.onBackgroundTypeChanged(it) }
}
