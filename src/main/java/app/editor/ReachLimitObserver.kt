package app.editor

import kotlinx.coroutines.flow.update

/** Keeps the preview's reachLimit on each save counter the view model receives. */
suspend fun EditorViewModel.observeReachLimit() {
    bannerState.collect {
        val reached = isDailyLimitReached("editor_preview")
        uiState.update { state ->
            EditorUiState(state.editingUri, state.initialService, state.removedImageData, state.allTools, state.portraitTools, state.templates, state.currentAppliedTemplate, state.selectedTemplate, state.isTemplateLoading, state.isTemplateLoadFailed, reached)
        }
    }
}
