/*
 * Runs GraphicsJsonLoader inside UiHelpers.safeApiCall. On success it replaces the categories flow
 * value and marks the view model loaded. Errors go to handleError, and any other result leaves the
 * state unchanged.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import app.onboarding.UiHelpers
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult

class GraphicListLoader(val viewModel: GraphicViewModel) {

    private suspend fun loadGraphicData() = UiHelpers.safeApiCall {
        GraphicsJsonLoader(viewModel).load()
    }

    suspend fun load() {
        loadGraphicData().let { result ->
            when (result) {
                is CustomResult.Success -> {
                    viewModel.categories.update { result.data }
                    // Set only after the categories update, so a true flag always comes with data.
                    viewModel.isLoaded = true
                }

                is CustomResult.Error -> viewModel.handleError(result)

                else -> {}
            }
        }
    }
}
