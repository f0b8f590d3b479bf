/*
 * Suspends until the view model's auth refresh returns.
 */
package app.startup

class AuthRefresh(private val viewModel: StartupViewModel) {
    suspend fun run() {
        viewModel.refreshAuth()
    }
}
