/*
 * Sends each event from the view model to handleEvent in order; the return type is Nothing because
 * the collection only ends by cancellation.
 */
package ixvelio.app.remove.screen.removebg.editbackground

object EventCollector {
    suspend operator fun invoke(fragment: EditBackgroundFragment): Nothing =
        fragment.viewModel.events.collect { event ->
            fragment.handleEvent(event)
        }
}
