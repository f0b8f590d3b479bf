/*
 * Renders each emitted editor UI state into the preview screen: the canvas image, the tool and
 * template menu, the template loading shimmer and retry panel, and a pending service launch.
 * Because collectLatest is used, a newer state cancels handling of an older one that is still
 * suspended. The only write back to the view model clears initialService after it is handled. That
 * write emits a new state with the field null, so the event is not acted on twice.
 */
package app.editor

import android.view.View
import app.dialogs.DailyLimitSheet
import app.util.AppUtils
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.preview.customview.TemplateMenuLoadingView
import ixvelio.app.remove.screen.preview.customview.TemplateMenuView

/**
 * Collects the main UI state flow and drives all preview-related sub-views.
 */
suspend fun EditorPreviewActivity.observeUiState() {
    val vm = getToolHelper()
    vm.uiState.collectLatest { state ->
        // Image URI
        val canvas = binding.editorCanvas
        val imageLoader = canvas.context.imageLoader
        val request = ImageRequest.Builder(canvas.context)
            .data(state.editingUri)
            .target(canvas)
            .build()
        imageLoader.enqueue(request)
        saveUriFromView(binding.editorCanvas, state.editingUri)

        // Menu items
        binding.menuView.setAllTools(state.allTools)
        binding.menuView.setPortraitTools(state.portraitTools)
        binding.menuView.setReachLimit(state.reachLimit)
        binding.menuView.setTemplateCategories(state.templates)
        // Revert is enabled only while a template is applied.
        binding.menuView.setRevertButtonEnabled(state.currentAppliedTemplate != null)
        binding.menuView.setSelectedTemplate(state.currentAppliedTemplate)

        // Template loading state
        ((binding.menuView.binding.menuTemplate as TemplateMenuView)
            .binding.loading as TemplateMenuLoadingView).binding
            .run {
                if (state.isTemplateLoading) {
                    loading.visibility = View.VISIBLE
                    loading.startShimmer()
                } else {
                    loading.stopShimmer()
                    loading.visibility = View.GONE
                }
                // Show retry UI on error
                if (!state.isTemplateLoading && state.isTemplateLoadFailed) {
                    retryLayout.visibility = View.VISIBLE
                    // On failure the loading view is kept visible but without a shimmer,
                    // overriding the GONE set just above.
                    loading.visibility = View.VISIBLE
                    loading.stopShimmer()
                } else {
                    retryLayout.visibility = View.GONE
                }
            }

        // One-shot service navigation — always consume the event
        state.initialService?.let { service ->
            if (AppUtils.orFalse(service.hasDailyLimit) && state.reachLimit) {
                // The sheet replaces opening the service only when the service has a daily limit
                // and the limit is already reached.
                DailyLimitSheet.show(supportFragmentManager, "editor_preview")
            } else {
                vm.openService(service.id)
            }
            vm.uiState.update { it.copy(initialService = null) }
        }
    }
}
