package app.editor

import ixvelio.app.remove.melvovan.data.template.Template
import service.ItemKey

/** The preview state with another one-shot service (null once it was handled); the rest kept. */
@Suppress("UNCHECKED_CAST")
fun EditorUiState.copy(initialService: ItemKey? = this.initialService): EditorUiState =
    EditorUiState(
        editingUri, initialService, removedImageData, allTools as List<ItemKey>,
        portraitTools as List<ItemKey>, templates as List<Template>, currentAppliedTemplate,
        selectedTemplate, isTemplateLoading, isTemplateLoadFailed, reachLimit
    )

/** The save state with the popup flag changed; the result kept. */
fun SaveUiState.copy(showSaveDonePopup: Boolean = this.showSaveDonePopup): SaveUiState =
    SaveUiState(saveResult, showSaveDonePopup)
