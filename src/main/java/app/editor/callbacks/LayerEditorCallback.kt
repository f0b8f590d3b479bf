/*
 * Routes editor events to actions on LayerEditorActivity, choosing the action from the integer
 * kind fixed at construction. invoke casts the untyped value to the type that kind expects. It
 * then either handles the event inline (save popup, error state, save-button counter, removal by
 * id) or passes it to one of three helpers, which branch on kind again. The undo and redo branches
 * move the last state between the view model's two history lists and then reverse or replay that
 * state through the activity. The private extensions at the end map short names onto members of
 * the activity, view model, binding and undo state.
 */
package app.editor.callbacks

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.editor.menu.EditorMenuItem
import app.util.AppUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.base.BaseToolActivity
import error.BackgroundEvent
import kotlinx.coroutines.launch
import util.SnapEditPrefs as AppPrefs
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeActivity
import history.LayerAction as LayerChangeType
import ixvelio.app.remove.melvovan.screen.editor.main.model.UndoRedoLayerState as LayerUndoState
import app.remove.listeners.SaveButtonState
import databinding.ActivityLayerEditorBinding
import editor.LayerEditorViewModel
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuLayerView
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView

/**
 * Used as a plain function (Any?) -> Unit, so each instance reacts to exactly one kind of event.
 */
class LayerEditorCallback(
    val activity: LayerEditorActivity,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * A value of the wrong type for the kind throws ClassCastException. Any kind not listed, for
     * example 16, reaches onViewClick, whose else branch runs redo.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val saveGalleryUiModel = value as SaveGalleryUiModel
                // The flag is reset to false below, so a later emission of the same state does not
                // show the popup a second time.
                if (saveGalleryUiModel.shouldShowSaveImagePopup) {
                    BaseToolActivity.showSavedImagePopup(
                        activity,
                        saveGalleryUiModel.saveImageResult,
                    )
                    AppPrefs.savedImageCount = AppPrefs.savedImageCount + 1
                    // Mark the popup as shown while keeping the saved image result.
                    val stateFlow = activity.viewModel.saveGalleryState
                    // The loop retries compareAndSet until no concurrent update slipped in between
                    // the read and the write, keeping the latest saveImageResult and clearing only
                    // the flag.
                    do {
                        val current = stateFlow.value
                    } while (!stateFlow.compareAndSet(
                            current,
                            SaveGalleryUiModel(current.saveImageResult, false)
                        ))
                }
            }

            1 -> {
                val backgroundEvent = value as BackgroundEvent
                activity.handleErrorState(backgroundEvent)
            }

            2 -> {
                // The cast accepts null, which is passed straight to setCounter.
                val limit = value as Int?
                activity.binding.saveButton.setCounter(limit)
                // The button shows LIMIT when the daily limit for the "snap_bg" tool is reached,
                // and ENABLE otherwise.
                activity.binding.saveButton.setState(
                    if (activity.viewModel.isLimitReached("snap_bg")) SaveButtonState.LIMIT else SaveButtonState.ENABLE
                )
                activity.binding.saveButton.setCounter(limit)
            }

            3 -> onMenuItemSelected(value as EditorMenuItem)
            // Kinds 4 and 5 share this helper, which picks different behaviour for each.
            4 -> onBackgroundItemSelected(value as EditorMenuBackgroundItem)
            5 -> onBackgroundItemSelected(value as EditorMenuBackgroundItem)
            6 -> onViewClick(value as View)
            7 -> onMenuItemSelected(value as EditorMenuItem)
            8 -> {
                // Any boxed Number is accepted; toInt truncates a Long or Double id.
                val intValue = (value as Number).toInt()
                // An id with no matching layer yields null, so nothing is removed.
                activity.findLayerById(intValue)?.also {
                    activity.removeLayer(it, true)
                }
            }

            9 -> onViewClick(value as View)
            10 -> onMenuItemSelected(value as EditorMenuItem)
            11 -> onViewClick(value as View)
            12 -> onMenuItemSelected(value as EditorMenuItem)
            13 -> onMenuItemSelected(value as EditorMenuItem)
            14 -> onMenuItemSelected(value as EditorMenuItem)
            15 -> onViewClick(value as View)
            else -> onViewClick(value as View)
        }
    }

    /**
     * For kind 4, the current background is replaced with both flags true, keeping its on-screen
     * transform. For other kinds, the replacement runs in a coroutine with both flags false.
     */
    fun onBackgroundItemSelected(background: EditorMenuBackgroundItem) {
        if (this.kind != 4) {
            // Cancelling the previous job first means that when selections come in quickly, only
            // the newest one can still be applying when a new one starts.
            activity.pendingAction?.cancel(null)
            activity.pendingAction = activity.lifecycleScope.launch {
                activity.applyBackground(background)
            }
            return
        }
        // The copy carries the preview's background transform, scaled to the current aspect, so
        // the new background keeps the old one's placement.
        activity.replaceLayer(
            activity.paintController.backgroundItem.copy(
                transformInfo = activity.scaleTransformToAspect(activity.preview.backgroundTransformInfo)
            ),
            background,
            true,
            true
        )
    }

    /**
     * Kinds 3, 10, 12 and any other kind only select the layer. Kind 7 removes it, and kind 13
     * writes the item's transform back with a TRANSFORM change type.
     */
    fun onMenuItemSelected(item: EditorMenuItem) {
        when (kind) {
            3 -> activity.selectLayer(item.layerId, false)
            7 -> activity.removeLayer(item, true)
            10 -> activity.selectLayer(item.layerId, false)
            12 -> activity.selectLayer(item.layerId, false)
            13 -> activity.updateLayer(
                item.layerId,
                transformInfo = item.transformInfo,
                changeType = LayerChangeType.TRANSFORM
            )

            else -> activity.selectLayer(item.layerId, false)
        }
    }

    fun onViewClick(view: View) {
        when (this.kind) {
            6 -> {
                activity.onBackPressed()
            }

            9 -> {
                // The clicked view's id is treated as a layer id.
                val id = view.id
                val layer = activity.findLayerById(id)
                // Only text layers open the text editor; a missing or non-text layer is ignored.
                if (layer is EditorMenuTextItem) {
                    activity.openTextEditor(layer)
                }
            }

            11 -> {
                val intValue = view.id
                activity.selectLayer(intValue, false)
                // The layer is selected before the activity's click handler runs.
                LayerEditorActivity.onLayerClicked(activity, view)
            }

            // Undo
            15 -> {
                Firebase.analytics.logEvent("SNAP_BG_TEMPLATE_EDITOR_CLICK_UNDO", Bundle())
                val undoRedo = activity.viewModel.undoRedo
                // current is read before the pop, so it is the state being undone. Example: undo
                // list [A, B] and redo list [] gives current = B, then undo [A] and redo [B], and
                // B is reversed. With an empty undo list, current is null and nothing runs.
                val current = undoRedo.current()
                val undoStack = undoRedo.undoStack
                val z = !undoStack.isEmpty()
                val redoStack = undoRedo.redoStack
                if (z) {
                    redoStack.add(undoStack.pop())
                }
                redoStack.peek()
                if (current != null) {
                    if (current.action == LayerChangeType.RESIZE) {
                        val result = current.result
                        // Undoing a resize requests the other fit mode: a stored "FILL" becomes
                        // "FIT", and anything else becomes "FILL". The aspect ratios are reused
                        // unchanged.
                        val nextFitType = if (result.type == "FILL") "FIT" else "FILL"
                        val newAspectRatio = result.newAspectRatio
                        val originalAspectRatio = result.originalAspectRatio
                        activity.onResizeResult(
                            ResizeActivity.ResizeResult(newAspectRatio, originalAspectRatio, nextFitType)
                        )
                    } else if (current is LayerUndoState) {
                        val interactive = current.interactive
                        val previousItem = current.previousItem
                        // Cases follow the ordinals of LayerChangeType.
                        when (current.changeType.ordinal) {
                            0 -> {
                                activity.removeLayer(interactive, false)
                            }

                            1 -> {
                                activity.preview.addLayer(interactive)
                                // The layer is reinserted at the index saved in the state, which
                                // may be null.
                                activity.binding.layerList.addItem(interactive, current.position)
                                activity.refreshLayers()
                                activity.selectLayer(interactive.layerId, true)
                            }

                            2 -> {
                                if (previousItem != null) {
                                    activity.replaceLayer(newItem = previousItem, saveHistory = false)
                                }
                            }

                            // The old transform is written straight to the preview instead of
                            // going through updateLayer.
                            3 -> {
                                if (previousItem != null) {
                                    activity.preview.updateTransform(previousItem.layerId, previousItem.transformInfo)
                                }
                            }

                            4 -> {
                                if (previousItem != null) {
                                    activity.updateLayer(previousItem.layerId, isShow = previousItem.isShow)
                                }
                            }

                            5 -> {
                                if (previousItem != null) {
                                    activity.updateLayer(previousItem.layerId, isLocked = previousItem.isLocked)
                                    activity.selectLayer(previousItem.layerId, true)
                                }
                            }

                            6 -> {
                                if (previousItem != null) {
                                    activity.updateLayer(previousItem.layerId, shadow = previousItem.shadow)
                                    activity.selectLayer(previousItem.layerId, true)
                                }
                            }

                            7 -> {
                                if (previousItem != null) {
                                    activity.updateLayer(previousItem.layerId, outline = previousItem.outline)
                                    activity.selectLayer(previousItem.layerId, true)
                                }
                            }

                            8 -> {
                                if (previousItem != null) {
                                    activity.updateLayer(previousItem.layerId, adjusts = previousItem.adjusts)
                                    activity.selectLayer(previousItem.layerId, true)
                                }
                            }

                            // If previousItem is not an image item, the safe cast gives null, so
                            // orFalse receives null and the uri passed on is null.
                            9 -> {
                                if (previousItem != null) {
                                    val imageItem = previousItem as? EditorMenuImageItem
                                    val orFalse = AppUtils.orFalse(imageItem?.isAutoLightOn)
                                    val autoLightUri = imageItem?.autoLightUri
                                    activity.updateImageLayer(previousItem.layerId, orFalse, autoLightUri)
                                }
                            }
                        }
                    }
                    // Runs only when a state was found, so the buttons are refreshed after each
                    // replayed change.
                    activity.updateUndoRedoButtons()
                }
            }

            // Redo
            else -> {
                // Mirrors undo, but current is read after the state moves back onto the undo list,
                // so it is the state being redone. Example: redo list [C] and undo list [A] become
                // undo [A, C] with current = C.
                Firebase.analytics.logEvent("SNAP_BG_TEMPLATE_EDITOR_CLICK_REDO", Bundle())
                val undoRedo2 = activity.viewModel.undoRedo
                val redoStack = undoRedo2.redoStack
                val z2 = !redoStack.isEmpty()
                val undoStack = undoRedo2.undoStack
                if (z2) {
                    undoStack.add(redoStack.pop())
                }
                undoStack.peek()
                val current = undoRedo2.current()
                if (current != null) {
                    if (current.action == LayerChangeType.RESIZE) {
                        // Redo applies the stored resize result as it is, with no change to its
                        // fit type.
                        activity.onResizeResult(current.result)
                    } else if (current is LayerUndoState) {
                        val interactive3 = current.interactive
                        // Cases follow the ordinals of LayerChangeType.
                        when (current.changeType.ordinal) {
                            // Ordinals are applied forwards here, the reverse of undo: 0 adds the
                            // layer again and 1 removes it.
                            0 -> {
                                activity.preview.addLayer(interactive3)
                                activity.binding.layerList.addItem(interactive3, current.position)
                                activity.refreshLayers()
                                activity.selectLayer(interactive3.layerId, true)
                            }

                            1 -> {
                                activity.removeLayer(interactive3, false)
                            }

                            // Redo uses newItem, which is never null-checked, whereas undo uses
                            // the nullable oldItem.
                            2 -> {
                                activity.replaceLayer(newItem = interactive3, saveHistory = false)
                            }

                            3 -> {
                                activity.preview.updateTransform(interactive3.layerId, interactive3.transformInfo)
                            }

                            4 -> {
                                activity.updateLayer(interactive3.layerId, isShow = interactive3.isShow)
                            }

                            5 -> {
                                activity.updateLayer(interactive3.layerId, isLocked = interactive3.isLocked)
                                activity.selectLayer(interactive3.layerId, true)
                            }

                            6 -> {
                                activity.updateLayer(interactive3.layerId, shadow = interactive3.shadow)
                                activity.selectLayer(interactive3.layerId, true)
                            }

                            7 -> {
                                activity.updateLayer(interactive3.layerId, outline = interactive3.outline)
                                activity.selectLayer(interactive3.layerId, true)
                            }

                            8 -> {
                                activity.updateLayer(interactive3.layerId, adjusts = interactive3.adjusts)
                                activity.selectLayer(interactive3.layerId, true)
                            }

                            9 -> {
                                val imageItem = interactive3 as? EditorMenuImageItem
                                val orFalse2 = AppUtils.orFalse(imageItem?.isAutoLightOn)
                                val autoLightUri2 = imageItem?.autoLightUri
                                activity.updateImageLayer(interactive3.layerId, orFalse2, autoLightUri2)
                            }
                        }
                    }
                    activity.updateUndoRedoButtons()
                }
            }
        }
    }
}

/**
 * The private extensions below only rename members; each forwards to the single member it wraps.
 */
private val ActivityLayerEditorBinding.saveButton get() = actionButton
private val ActivityLayerEditorBinding.layerList get() = menuLayer
private fun EditorMenuLayerView.addItem(layer: EditorMenuItem, position: Int?) = insertLayer(layer, position)
private fun LayerEditorViewModel.isLimitReached(tool: String) = isDailyLimitReached(tool)
private val LayerEditorActivity.preview get() = getPreview()
private val LayerEditorActivity.paintController get() = getLayerController()
/**
 * Replaces the controller's current background item with both flags false.
 */
private fun LayerEditorActivity.applyBackground(background: EditorMenuBackgroundItem) =
    replaceLayer(getLayerController().backgroundItem, background, false, false)
private fun LayerEditorActivity.refreshLayers() = bringLayersToFront()
/**
 * The saveHistory argument is passed on as replaceFlag.
 */
private fun LayerEditorActivity.replaceLayer(newItem: EditorMenuItem, saveHistory: Boolean) =
    replaceLayer(new = newItem, replaceFlag = saveHistory)
/**
 * Arguments left null are passed as null to the member updateLayer's transform, filter and action
 * parameters.
 */
private fun LayerEditorActivity.updateLayer(
    layerId: Int,
    transformInfo: LayerTransformInfo? = null,
    changeType: LayerChangeType? = null,
    adjusts: List<*>? = null
) = updateLayer(layerId, transform = transformInfo, filter = adjusts, action = changeType)
private fun LayerEditorActivity.Companion.onLayerClicked(activity: LayerEditorActivity, view: View) =
    activity.onLayerClicked(view)
private fun EditorPreviewView.updateTransform(layerId: Int, transformInfo: LayerTransformInfo) =
    setLayerTransform(layerId, transformInfo)
/**
 * Yields the newest entry of the undo list, or null when the list is empty.
 */
private fun LayerEditorViewModel.UndoRedo.current() = undoStates.lastOrNull()
private val LayerEditorViewModel.UndoRedo.undoStack get() = undoStates
private val LayerEditorViewModel.UndoRedo.redoStack get() = redoStates
/**
 * Throws NoSuchElementException on an empty list, which is why both callers check isEmpty before
 * popping.
 */
private fun <T> ArrayList<T>.pop() = removeLast()
private fun <T> ArrayList<T>.peek() = lastOrNull()
/**
 * The !! throws if resize is null; it is read only after action has been checked to be RESIZE.
 */
private val LayerUndoState.result get() = resize!!
private val LayerUndoState.interactive get() = newItem
private val LayerUndoState.changeType get() = action
private val LayerUndoState.previousItem get() = oldItem
/**
 * The stored index may be null; it is used as the reinsert position in the layer list.
 */
private val LayerUndoState.position get() = index
