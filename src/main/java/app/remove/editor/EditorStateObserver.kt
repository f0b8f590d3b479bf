/*
 * Mirrors the editor view model's UI state onto the fragment's views. Each state pushes the image
 * and any detected objects into the pad view, shows or dismisses the activity's loading dialog,
 * and may navigate to the result screen or show an onboarding tooltip. collectLatest cancels
 * handling of a state that is still running when a newer one arrives. observe does not return
 * while collection continues, so callers run it in its own coroutine.
 */
package app.remove.editor

import android.view.Gravity
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.dialogs.PopupType
import app.dialogs.TooltipHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.DetectObjectModel
import base.BaseActivity
import ixvelio.app.remove.screen.editor.RemoveObjectButton
import ixvelio.app.remove.screen.editor.brushview.IxveLioPadView
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseEditorFragment

internal class EditorStateObserver(
    private val fragment: SuperEraseEditorFragment,
) {

    suspend fun observe() {
        val activityViewModel = fragment.viewModel
        val flow = activityViewModel.uiState

        flow.collectLatest { state ->
            state.bitmap?.let { (fragment.binding.vSnapPad as IxveLioPadView).setImageBitmap(it) }

            // When a list of objects is present, the pad view gets the objects and the suggested
            // IDs to select, and the remove button becomes visible. A null list leaves the pad and
            // the button as they were.
            state.detectedObjects?.let { objects ->
                (fragment.binding.vSnapPad as IxveLioPadView).apply {
                    setDetectedObjects(objects as List<DetectObjectModel>)
                    updateMaskSelection(maskIds = state.suggestedObjectIds as List<String>, z = true)
                }
                (fragment.binding.vRemove as RemoveObjectButton).isVisible =
                    true
            }

            val isRemoving = state.isRemoving
            val isScanning = state.isScanning

            // The loading dialog is dismissed only when neither flag is set. If both flags are
            // true, showLoadingTitles is called twice, with the remove message second.
            if (!isScanning && !isRemoving) {
                (fragment.requireActivity() as BaseActivity).dismissLoadingDialog()
            } else {
                if (isScanning) {
                    (fragment.requireActivity() as BaseActivity)
                        .showLoadingTitles(message = fragment.getString(R.string.loading_scanning_object_message))
                }
                if (isRemoving) {
                    (fragment.requireActivity() as BaseActivity)
                        .showLoadingTitles(message = fragment.getString(R.string.popup_loading_remove_objects))
                }
            }

            if (state.navigateToResult) {
                // Opens the result screen with the request ID taken from the fragment's param.
                fragment.findNavController().navigate(
                    ToResultDirections(
                        fragment.param.requestId,
                    )
                )
            }

            if (state.showTooltip) {
                // The returned popup is stored on the fragment, which keeps a handle to the open
                // tooltip.
                fragment.popupWindow = TooltipHelper.showTooltip(
                    anchorView = (fragment.binding.vRemove as RemoveObjectButton),
                    popupType = PopupType.SUPER_ERASE_ONBOARDING,
                    gravity = Gravity.TOP, onDismissListener = null
                )

                // The tooltip is shown only once per request
                activityViewModel.uiState.update { EditorUiState.copy(it, null, null, null, false, false, false, false, 63) }
            }
        }
    }
}
