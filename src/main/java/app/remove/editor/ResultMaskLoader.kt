package app.remove.editor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class ResultMaskLoader(
    private val viewModel: SuperEraseResultViewModel,
    private val itemPosition: Int,
    ) {

        suspend fun load() {
            val dependency = viewModel.dependencies
            // The two bitmaps load one after the other on IO; the result load starts only after
            // the demo bitmap is loaded.
            val bitmap = withContext(Dispatchers.IO) {
                LoadDemoBitmap(
                    dependency = dependency,
                    itemPosition = itemPosition,
                )
            }
            val resultBitmap = withContext(Dispatchers.IO) {
                LoadResultBitmap(
                    dependency = dependency,
                    itemPosition = itemPosition
                )
            }

            // Before and after images are published in one update, so observers never see one
            // without the other.
            viewModel.uiState.update {

                it.copy(
                    beforeImage = bitmap,
                    afterImage = resultBitmap,
                )
            }
        }
    }
