/*
 * Undo and redo move EditEntry objects between the view model's editHistory.items and redoSteps,
 * keeping isConsumed true only on entries that an erase followed, and then show the new newest
 * step. Both return without change when their source list is empty.
 */
package app.removeobject

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Undo: the newest erase moves to the redo steps and its mask counts as unused again. */
class UndoHistoryJob(private val viewModel: RemoveObjectViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val history = viewModel.editHistory
        val step = history.items.removeLastOrNull() ?: return
        history.redoSteps.add(step)
        history.items.lastOrNull()?.isConsumed = false
        // After the only erase is undone the list is empty, so showStep(null) shows the picked
        // image.
        viewModel.showStep(history.items.lastOrNull())
    }
}

class RedoHistoryJob(private val viewModel: RemoveObjectViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val history = viewModel.editHistory
        val step = history.redoSteps.removeLastOrNull() ?: return
        history.items.lastOrNull()?.isConsumed = true
        history.items.add(step)
        viewModel.showStep(step)
    }
}
