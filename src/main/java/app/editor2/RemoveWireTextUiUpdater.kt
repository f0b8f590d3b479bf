/*
 * Renders one UiState onto RemoveWireTextActivity: the loading dialog, the mask preview, button
 * states and the empty or suggestion views, and it finishes the activity once an export URI
 * appears. It keeps no state of its own, so each call redraws everything from the given state
 * alone.
 */
package app.editor2

import android.view.View
import ixvelio.app.remove.screen.editor.remvovewire.RemoveWireTextActivity

class RemoveWireTextUiUpdater(
    private val activity: RemoveWireTextActivity
) {

    fun updateUi(uiState: UiState) {

        // 1) loading dialog
        if (uiState.loadingMessage != null) {

            // A resource id of 0 shows the dialog with no text, which is what LoadMaskCoroutine
            // requests.
            val msg = uiState.loadingMessage
                ?.takeIf { it != 0 }
                ?.let { activity.getString(it) }
                ?: ""

            activity.showLoading(msg)

        } else {
            activity.dismissLoadingDialog()
        }

        val textMaskBitmap = uiState.textMask
        val wireMaskBitmap = uiState.wireMask

        // 2) buttons + visibility
        activity.binding.apply {

            // remove button visible while a mask exists that has not been removed yet
            removeButton.visibility =
                if ((textMaskBitmap != null && !uiState.isTextRemoved)
                    || (wireMaskBitmap != null && !uiState.isWireRemoved)
                ) View.VISIBLE else View.GONE

            // choose bitmap for preview (prefer text, fall back to wire)
            val previewBitmap = textMaskBitmap ?: wireMaskBitmap

            resultImage.setImageBitmap(previewBitmap)
            // The preview hides as soon as either removal flag is set, even if the other mask is
            // still present.
            resultImage.visibility =
                if (uiState.isTextRemoved || uiState.isWireRemoved) View.GONE else View.VISIBLE

            topAppBar.setRedoButtonEnabled(uiState.canRedo)
            topAppBar.setUndoButtonEnabled(uiState.canUndo)

            // canUndo, which a successful erase sets, drives both the preview button and the done
            // button.
            btnPreview.visibility =
                if(uiState.canUndo) View.VISIBLE else View.GONE

            // 3) empty state
            emptyLayout.visibility =
                if (uiState.hasNoObjectDetected)
                    View.VISIBLE else View.GONE

            // 4) suggestion message visibility (based on masks)
            suggestionFoundMessage.visibility =
                if (textMaskBitmap == null && wireMaskBitmap == null)
                    View.GONE else View.VISIBLE

            // 5) done button state
            bottomBar.setButtonDoneEnabled(uiState.canUndo)

            // 6) handle export
            uiState.exportUri?.let {
                // This runs on every update whose state still carries exportUri, not only the
                // first.
                activity.finishWithResult(it, activity.viewModel.getTitle())
            }
        }
    }
}
