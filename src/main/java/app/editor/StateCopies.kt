/*
 * Adds copy functions to the editor and save UI states; each builds a new state with the named
 * fields replaced and the rest taken from the receiver. The editor copy can't change allTools,
 * portraitTools, selectedTemplate or reachLimit; ReachLimitObserver builds the state directly to
 * set reachLimit.
 */
package app.editor

import android.net.Uri
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import service.ItemKey

/** initialService is null once it was handled. */
fun EditorUiState.copy(
    editingUri: Uri? = this.editingUri,
    initialService: ItemKey? = this.initialService,
    removedImageData: RemovedImageData? = this.removedImageData,
    templates: List<MelvoVanHomeTemplateCategory> = this.templates,
    currentAppliedTemplate: Template? = this.currentAppliedTemplate,
    isTemplateLoading: Boolean = this.isTemplateLoading,
    isTemplateLoadFailed: Boolean = this.isTemplateLoadFailed,
): EditorUiState =
    EditorUiState(
        editingUri, initialService, removedImageData, allTools, portraitTools, templates,
        currentAppliedTemplate, selectedTemplate, isTemplateLoading, isTemplateLoadFailed, reachLimit
    )

/**
 * Example: copy(showSaveDonePopup = false) keeps the saved result and hides the popup.
 */
fun SaveUiState.copy(saveResult: SaveImageResult? = this.saveResult, showSaveDonePopup: Boolean = this.showSaveDonePopup): SaveUiState =
    SaveUiState(saveResult, showSaveDonePopup)
