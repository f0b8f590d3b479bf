package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import app.editor.menu.EditorMenuItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust

/** Values while a slider is dragged ([onChangeValue]) are not kept; [onAdd] keeps them. */
interface AdjustmentCallback {
    fun onAdjustmentsChanged(editorMenuItem: EditorMenuItem, newAdjusts: List<*>)

    fun onChangeValue(item: EditorMenuItem, adjusts: List<LayerAdjust>) {}

    fun onAdd(item: EditorMenuItem, adjusts: List<LayerAdjust>) = onAdjustmentsChanged(item, adjusts)
}
