/*
 * Fetches the first page of template categories and records loading, failure or the received list
 * in uiState.
 */
package app.editor

import core.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

suspend fun EditorViewModel.loadHomeCategories() {
    // Loading is set and any earlier failure is cleared before the request, so a retry does not
    // keep showing the old error.
    uiState.update { it.copy(isTemplateLoading = true, isTemplateLoadFailed = false) }
    val context = AppContext.getContext()
    val baseUrl =
        try {
            context.getString(R.string.base_endpoint)
        } catch (e: Exception) {
            "https://be-dev-1.backend.example/"
        }
    // The base is joined without a separator, so it must end with a slash. The query asks for page
    // 0 with 10 items.
    val url = "${baseUrl}api/templates/v1/categories" + "?page=0&page_size=10"
    when (val result = withContext(Dispatchers.IO) { paramsStore.fetchCategories(url) }) {
        is CustomResult.Error -> uiState.update { it.copy(isTemplateLoading = false, isTemplateLoadFailed = true) }
        is CustomResult.Success ->
            uiState.update {
                it.copy(
                    isTemplateLoading = false,
                    isTemplateLoadFailed = false,
                    templates = result.data.data.orEmpty(),
                )
            }
        else -> Unit
    }
}
