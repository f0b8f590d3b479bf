package app.removeobject

import kotlinx.coroutines.CoroutineScope

/** Takes the image back to how it was picked. */
class RevertJob(private val viewModel: RemoveObjectViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.revert()
    }
}
