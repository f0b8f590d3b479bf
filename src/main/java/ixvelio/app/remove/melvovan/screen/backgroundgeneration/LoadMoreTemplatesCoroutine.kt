/*
 * Generates the next batch of up to four templates from backgroundTemplates that have no requested
 * counterpart yet. It appends them to requestedTemplates and then passes the new ones to
 * onTemplatesGenerated.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

suspend fun BackgroundGenerationViewModel.loadMoreTemplates() {
    // determine number of requests, at most four at a time
    val count = backgroundTemplates.value!!.size
    val requestedSize = requestedTemplates?.size ?: 0
    val numNeededRequests = (count - requestedSize).coerceAtMost(4)

    if (numNeededRequests <= 0) {
        return
    }

    val requestedTemplates = requestedTemplates ?: emptyList()
    // With 10 templates and 3 requested, 7 are pending and are capped to 4, giving subList(3, 7).
    val source =
        backgroundTemplates.value!!.subList(
            requestedTemplates.size,
            requestedTemplates.size + numNeededRequests,
        )
    showLoading(false)
    val templates = generateTemplates(source)
    val subList = requestedTemplates.toMutableList()
    subList.addAll(templates)
    updateRequestedTemplates(subList)
    hideLoading()
    onTemplatesGenerated(templates)
}
