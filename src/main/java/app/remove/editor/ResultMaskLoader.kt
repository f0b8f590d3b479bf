/*
 * Loads the source bitmap and the result bitmap for itemPosition on Dispatchers.IO, then writes
 * both into the result UI state in a single update.
 */
package app.remove.editor

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class ResultMaskLoader(
    private val viewModel: SuperEraseResultViewModel,
    private val itemPosition: Int,
    ) {

        suspend fun load() {
            val dependency = viewModel.dependencies
            // The loads run one after the other: the result bitmap is requested only after the
            // source bitmap has returned.
            val bitmap = withContext(Dispatchers.IO, LoadDemoBitmap(dependency, itemPosition, null) as suspend CoroutineScope.() -> Bitmap?)
            val resultBitmap = withContext(Dispatchers.IO, LoadResultBitmap(dependency, itemPosition, null) as suspend CoroutineScope.() -> Bitmap?)

            viewModel.uiState.update {

                ResultUiState.copy(it as ResultUiState, bitmap, resultBitmap, false, 4)
            }
        }
    }
