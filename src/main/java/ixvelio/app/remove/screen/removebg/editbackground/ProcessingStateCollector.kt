/*
 * Suspends until the view model's app preferences return the stored processing state.
 */
package ixvelio.app.remove.screen.removebg.editbackground

suspend fun collectProcessingState(viewModel: EditBackgroundViewModel) =
    viewModel.appPreferences.getProcessingState()
