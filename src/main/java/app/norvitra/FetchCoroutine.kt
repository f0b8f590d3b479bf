/*
 * Suspends to fetch templates from the view model's repository for safeApiCall.
 */
package app.norvitra

class FetchCoroutine(
    private val viewModel: NorviTraEditorViewModel,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.repository.getTemplates()
    }
}
