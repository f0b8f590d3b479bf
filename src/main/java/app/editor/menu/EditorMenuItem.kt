/*
 * Declares read-only properties shared by every layer kind, so code can handle any layer through
 * one type.
 */
package app.editor.menu

import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/** One layer of the layer editor: image, text or background. */
interface EditorMenuItem {
    /**
     * Kept when a stock photo replaces an image, so the new photo takes the same id.
     */
    val layerId: Int
    val title: String
    val transformInfo: LayerTransformInfo
    val isLocked: Boolean
    val isShow: Boolean
    val shadow: LayerShadow
    val outline: LayerOutline
    val adjusts: List<LayerAdjust>
    val isReplaceable: Boolean
    /**
     * Set to true when a stock photo replaces the layer's image.
     */
    val wasReplaced: Boolean
    val isSample: Boolean
}
