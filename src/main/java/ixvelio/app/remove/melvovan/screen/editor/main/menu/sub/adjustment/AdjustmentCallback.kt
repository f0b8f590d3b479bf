package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import app.editor.menu.EditorMenuItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust

/**
 * The adjust sub-menu's listener: a slider's end, a switch and a reset hand the layer its new
 * adjusts ([onAdd]); values while a slider is dragged ([onChangeValue]) are not kept.
 */
interface AdjustmentCallback {
    fun onAdjustmentsChanged(editorMenuItem: EditorMenuItem, newAdjusts: List<*>)

    fun onChangeValue(item: EditorMenuItem, adjusts: List<LayerAdjust>) {}

    fun onAdd(item: EditorMenuItem, adjusts: List<LayerAdjust>) = onAdjustmentsChanged(item, adjusts)
}
