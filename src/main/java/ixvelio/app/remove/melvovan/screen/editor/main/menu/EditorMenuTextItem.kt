/*
 * Menu entry for a text layer: it holds the layer id, the text and per-layer style state. Its
 * defaults are no transform change, unlocked, visible, no shadow or outline and no adjustments.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import androidx.annotation.Keep
import app.editor.menu.EditorMenuItem
import layerutils.isSampleItem
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

@Keep
data class EditorMenuTextItem(
    override val layerId: Int,
    val textItem: TextItem,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
    override val adjusts: List<LayerAdjust> = emptyList(),
) : EditorMenuItem {

    /**
     * The list shows the layer's text content as its title.
     */
    override val title: String
        get() = textItem.text

    /**
     * Text layers always report that they were not replaced and cannot be replaced.
     */
    override val wasReplaced: Boolean
        get() = false

    override val isReplaceable: Boolean
        get() = false

    /**
     * isSampleItem gets the whole item, not just its text.
     */
    override val isSample: Boolean
        get() = isSampleItem(this)
}
