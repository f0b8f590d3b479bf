/*
 * Runs one of three editor actions on the preview activity's tool helper, selected by kind. Kind 0
 * pops template applications off the undo stack and shows the entry left on top. Kind 1 empties
 * both history stacks and returns to the initial image, and any other kind refreshes templates.
 * Both history-changing paths then refresh the top app bar so its undo and redo state matches.
 */
package app.editor

import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class PreviewCallbacks(private val activity: EditorPreviewActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = activity.getToolHelper()
                val stack = vm.history.undoStack
                // Drop the entries on top of the undo stack that applied a template
                var action = stack.lastOrNull()
                while (action != null && action.appliedTemplate != null) {
                    stack.pop()
                    action = stack.lastOrNull()
                }
                // When every entry applied a template, the stack ends empty and action is null, so
                // the initial URI is restored with no removal data or template.
                val editingUri = action?.uri ?: vm.getInitialUri()

                // The copy is rebuilt from the latest value until compareAndSet succeeds, so an
                // update made concurrently by another writer is not overwritten.
                do {
                    val prev = vm.uiState.value
                } while (!vm.uiState.compareAndSet(prev, prev.copy(
                    editingUri = editingUri,
                    removedImageData = if (action != null) action.removedImageData else null,
                    currentAppliedTemplate = if (action != null) action.appliedTemplate else null
                )))

                vm.updateTopAppBarState()
            }

            1 -> {
                val vm = activity.getToolHelper()
                vm.history.run {
                    undoStack.clear()
                    redoStack.clear()
                }
                do {
                    val prev = vm.uiState.value
                } while (!vm.uiState.compareAndSet(prev, prev.copy(
                    editingUri = vm.getInitialUri(),
                    removedImageData = null,
                    currentAppliedTemplate = null
                )))

                vm.updateTopAppBarState()
            }

            else -> {
                activity.getToolHelper().refreshTemplates()
            }
        }
    }
}
