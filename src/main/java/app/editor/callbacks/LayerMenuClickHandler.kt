/*
 * Routes editor events to LayerEditorActivity, with the integer kind fixed at construction
 * choosing the branch. invoke handles kinds 0, 3, 4, 6, 7 and 8 itself, casting its two untyped
 * arguments to the types that kind expects. Every other kind goes to handleItemClick as a clicked
 * View and a menu item, where a second switch on kind picks a group of button ids. Most branches
 * log an analytics event first and then call one of the private extensions at the bottom, each of
 * which forwards to an activity member under another name. Callers must pass arguments of the
 * types the kind expects, because the hard casts throw otherwise.
 */
package app.editor.callbacks

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase as Analytics
import app.editor.params.EditorParams as LayerEditType
import app.editor.menu.EditorMenuItem
import menuutil.assetType
import layers.copyLayerWithDefaults as copyLayer
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import history.LayerAction

/**
 * Two-argument editor callback; [kind] selects which callback this instance serves.
 */
class LayerMenuClickHandler(
    private val activity: LayerEditorActivity,
    private val kind: Int,
) : (Any?, Any?) -> Unit {

    /**
     * The first switch picks a group by kind: 1 for background buttons, 2 for image buttons, 5 for
     * layer-list rows, and any other kind for text buttons. Inside groups 1, 2 and the default
     * group, an id that matches no branch falls through to onLayerMenuAction. Kind 5 has no such
     * fallback, because its else branch selects the layer instead.
     */
    fun handleItemClick(view: View, newItem: EditorMenuItem) {
        val editor = activity
        when (kind) {
            1 -> {
                when (view.id) {
                    R.id.btn_replace -> {
                        Analytics.getInstance().logger.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_REPLACE", Bundle())
                        editor.showInsertLayerSheet(tab = InsertLayerTab.GALLERY)
                    }

                    // Delete on the background does not drop a layer. It swaps in a fresh
                    // EditorMenuBackgroundItem that has only the preview's background id and a
                    // title. The controller's current background is passed as the item being
                    // replaced, with its transform rescaled to the aspect ratio.
                    R.id.option_delete -> {
                        Analytics.getInstance().logger.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_DELETE", Bundle())
                        val menuItem = EditorMenuBackgroundItem(
                            layerId = editor.preview.backgroundId,
                            title = editor.getString(R.string.common_background)
                        )
                        val bg =
                            editor.layerController.backgroundItem
                                .copy(
                                    transformInfo = editor.scaleTransformToAspect(editor.preview.backgroundTransformInfo)
                                )

                        // Through the private extension, undoable becomes replaceFlag and
                        // triggerLayerSelect becomes animate.
                        editor.replaceLayer(bg, menuItem, undoable = true, triggerLayerSelect = true)
                    }

                    else -> editor.onLayerMenuAction(view, newItem)
                }
            }

            2 -> {
                when (view.id) {

                    R.id.option_adjust -> editor.actionAdjust(newItem)

                    R.id.btn_auto_light -> {
                        // Toggle auto light
                        val menu = newItem as EditorMenuImageItem

                        // This reads the on state from the clicked menu snapshot and switches the
                        // layer back to its default image with false.
                        if (menu.isAutoLightOn) {
                            editor.useDefaultImageUri(menu.layerId, false, editType = LayerEditType.AUTO_LIGHT)
                        } else {
                            // Re-reads the layer by id rather than using the clicked snapshot, so
                            // that a previously generated autoLightUri is seen. The hard cast
                            // throws if the lookup yields null or a non-image item.
                            val item = editor.getLayerItem(menu.layerId) as EditorMenuImageItem
                            //should we generate auto light?
                            if (item.autoLightUri == null) {
                                //if we have not generated, we generate this time.
                                editor.viewModel.autoLightJob(item.layerId, item.uri)
                            } else {
                                //if generated, use the autoLightUri.
                                editor.useDefaultImageUri(item.layerId, true, editType = LayerEditType.AUTO_LIGHT)
                            }
                        }
                    }

                    // Both replace ids open the same sheet. The safe cast passes null when the
                    // item is not an EditorMenuImageItem.
                    R.id.btn_replace, R.id.btn_sample_replace -> {
                        Analytics.getInstance().logger.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_REPLACE", Bundle())

                        editor.showImageReplaceSheet(newItem as? EditorMenuImageItem)
                    }

                    else -> editor.onLayerMenuAction(view, newItem)
                }
            }

            // For kind 5, the eye and lock icons toggle visibility and lock. A tap anywhere else
            // on the row logs the item's asset type and selects the layer with false.
            5 -> {
                when (view.id) {
                    R.id.ic_eye -> editor.updateLayerVisibility(newItem)

                    R.id.ic_lock -> editor.updateLayerLock(newItem)

                    else -> {
                        val bundle = bundleOf("asset_type" to newItem.assetType())
                        Analytics.getInstance().logger.logEvent("SNAP_BG_TEMPLATE_EDITOR_CLICK_ASSET", bundle)
                        editor.selectLayer(newItem.layerId, false)
                    }
                }
            }

            else -> {
                // The default group serves text layers, and each text action hard-casts the item
                // to EditorMenuTextItem. Alignment opens the same text editor as edit text and
                // differs only in the event it logs.
                when (view.id) {
                    R.id.option_edit_text -> {
                        Analytics.getInstance().logger.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_EDIT_TEXT", Bundle())
                        editor.actionEditText(newItem as EditorMenuTextItem)
                    }

                    R.id.option_style -> {
                        Analytics.getInstance().logger.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_STYLE", Bundle())
                        editor.actionStyle(newItem as EditorMenuTextItem, true)
                    }

                    R.id.option_alignment -> {
                        Analytics.getInstance().logger.logEvent("SNAP_BG_LAYER_EDITOR_CLICK_ALIGN", Bundle())
                        editor.actionEditText(newItem as EditorMenuTextItem)
                    }

                    // Adjust is handled the same way here as in group 2.
                    R.id.option_adjust -> editor.actionAdjust(newItem)

                    else -> editor.onLayerMenuAction(view, newItem)
                }
            }
        }

    }

    /**
     * Each listed kind fixes the meaning of first and second. The else branch covers kinds 1, 2, 5
     * and any unlisted value, hard-casting the arguments to View and EditorMenuItem.
     */
    override fun invoke(first: Any?, second: Any?) {
        val editor = activity
        when (kind) {
            0 -> {
                // A null result is allowed and leads to a null uri. The tool name must be a
                // String.
                val result = first as SaveImageResult?
                val tool = second as String
                HomeComposeActivity.start(editor, tool = tool, uri = result?.nonWatermarkUri)
            }

            // The layer is looked up again by id, and nothing happens if it is gone or is not an
            // image layer. The replacement is a copy with only color changed, passed as undoable.
            3 -> {
                val item = first as EditorMenuImageItem
                val color = second as String
                val layerItem = editor.getLayerItem(item.layerId) as? EditorMenuImageItem
                if (layerItem != null) {
                    editor.updateLayer(layerItem, layerItem.copy(color = color), true)
                }
            }

            // For the layer more-menu, second may be any Number and is truncated to an Int id. An
            // unknown id, or an unmatched view id, does nothing.
            4 -> {
                val view = first as View
                val layerId = (second as Number).toInt()
                val item = editor.getLayerItem(layerId)
                if (item != null) {
                    when (view.id) {
                        R.id.tv_bring_back -> {
                            Analytics.getInstance().logger.logEvent("SNAP_BG_LAYER_EDITOR_MORE_CLICK_SEND_BACK", Bundle())
                            editor.layerController.bringToBack(item)
                            // Runs only after the controller has moved the layer, so the activity
                            // sees the new stacking order.
                            editor.onLayerOrderChanged()
                        }

                        R.id.tv_bring_front -> {
                            Analytics.getInstance().logger.logEvent("SNAP_BG_LAYER_EDITOR_MORE_CLICK_BRING_FRONT", Bundle())
                            editor.layerController.bringToFront(item)
                            editor.onLayerOrderChanged()
                        }

                        R.id.tv_delete -> {
                            Analytics.getInstance().logger.logEvent("SNAP_BG_LAYER_EDITOR_MORE_CLICK_DELETE", Bundle())
                            editor.deleteLayer(item, true)
                        }

                        R.id.tv_duplicate -> {
                            Analytics.getInstance().logger.logEvent("SNAP_BG_LAYER_EDITOR_MORE_CLICK_DUPLICATE", Bundle())
                            editor.duplicateLayer(item)
                        }

                        // Builds a copy from the negated lock state and hands that copy to
                        // updateLayerLock. It then selects the layer by the copy's id with true.
                        R.id.tv_lock -> {
                            val toggledItem = item.copyLayer(!item.isLocked)
                            editor.updateLayerLock(toggledItem)
                            editor.selectLayer(toggledItem.layerId, true)
                        }
                    }
                }
            }

            // Kinds 6 and 8 change one style part each. The other part is left at its null
            // default, and the edit type is OUTLINE or SHADOW to match.
            6 -> {
                val inputItem = first as EditorMenuItem
                val outline = second as LayerOutline
                editor.updateLayerStyle(inputItem.layerId, outline = outline, editType = LayerEditType.OUTLINE)
            }

            // A view that is already selected is always deselected, even when showOptions is true.
            // Otherwise showOptions opens the options, and if it is false the view's own id is
            // used as the layer id to select. The launch event is logged only when that id
            // resolves to an item.
            7 -> {
                val view = first as View
                val showOptions = second as Boolean
                if (view.isSelected) {
                    editor.deselectLayer()
                } else if (showOptions) {
                    editor.showLayerOptions(view)
                } else {
                    editor.selectLayer(view.id, false)
                    val item = editor.getLayerItem(view.id)
                    if (item != null) {
                        val bundle = bundleOf("asset_type" to item.assetType())
                        Analytics.getInstance().logger.logEvent("SNAP_BG_LAYER_EDITOR_LAUNCH", bundle)
                    }
                }
            }

            8 -> {
                val inputItem = first as EditorMenuItem
                val shadow = second as LayerShadow
                editor.updateLayerStyle(inputItem.layerId, shadow = shadow, editType = LayerEditType.SHADOW)
            }

            else -> handleItemClick(first as View, second as EditorMenuItem)
        }
    }

}

/**
 * Analytics is the Firebase object, so getInstance returns it unchanged, and logger is that
 * object's analytics instance.
 */
private fun Analytics.getInstance() = this
private val Analytics.logger get() = analytics
private val LayerEditorActivity.preview get() = getPreview()
private val LayerEditorActivity.layerController get() = getLayerController()
private fun LayerEditorActivity.replaceLayer(
    old: EditorMenuItem,
    new: EditorMenuItem,
    undoable: Boolean,
    triggerLayerSelect: Boolean
) = replaceLayer(old, new, replaceFlag = undoable, animate = triggerLayerSelect)
/**
 * Forwards to a three-argument replaceLayer, passing undoable as the third argument.
 */
private fun LayerEditorActivity.updateLayer(old: EditorMenuItem, new: EditorMenuItem, undoable: Boolean) =
    replaceLayer(old, new, undoable)
/**
 * Callers set either outline or shadow and leave the other at its null default. editType is passed
 * on as the action.
 */
private fun LayerEditorActivity.updateLayerStyle(
    layerId: Int,
    outline: LayerOutline? = null,
    shadow: LayerShadow? = null,
    editType: LayerAction
) = updateLayer(layerId, shadow = shadow, outline = outline, action = editType)
private fun LayerEditorActivity.onLayerMenuAction(view: View, item: EditorMenuItem) = onLayerOptionClicked(view, item)
private fun LayerEditorActivity.actionAdjust(item: EditorMenuItem) = openAdjustMenu(item)
private fun LayerEditorActivity.actionEditText(item: EditorMenuTextItem) = openTextEditor(item)
/**
 * Can return null, which is why callers either null-check the result or cast it.
 */
private fun LayerEditorActivity.getLayerItem(layerId: Int) = findLayerById(layerId)
private fun LayerEditorActivity.showImageReplaceSheet(item: EditorMenuImageItem?) = showImageLayerSheet(item)
private fun LayerEditorActivity.updateLayerVisibility(item: EditorMenuItem) = showLayerVisibility(item)
private fun LayerEditorActivity.updateLayerLock(item: EditorMenuItem) = toggleLayerLock(item)
private fun LayerEditorActivity.deleteLayer(item: EditorMenuItem, notifyRemove: Boolean) = removeLayer(item, notifyRemove)
/**
 * Deselecting is done through the activity's done handler.
 */
private fun LayerEditorActivity.deselectLayer() = onDoneClicked()
private fun LayerEditorActivity.showLayerOptions(view: View) = onLayerClicked(view)
