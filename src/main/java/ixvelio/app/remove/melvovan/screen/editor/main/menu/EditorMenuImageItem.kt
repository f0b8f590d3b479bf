/*
 * Holds the state of one image layer as the editor menu shows it: its source uri, title and layer
 * id, transform, lock and visibility flags, shadow, outline and adjustments, plus the color and
 * auto-light fields that apply to graphic images.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.net.Uri
import androidx.annotation.Keep
import app.editor.menu.EditorMenuItem
import layerutils.isSampleItem
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

@Keep
data class EditorMenuImageItem(
    val uri: Uri,
    override val title: String,
    override val layerId: Int,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
    override val isReplaceable: Boolean = false,
    override val wasReplaced: Boolean = false,
    val isGraphic: Boolean = false,
    val color: String? = null,
    val isAutoLightOn: Boolean = false,
    val autoLightUri: Uri? = null,
    override val adjusts: List<LayerAdjust> = emptyList()
) : EditorMenuItem {
    /**
     * Computed by isSampleItem on every read. It is not a constructor property, so it takes no
     * part in equals, hashCode or copy.
     */
    override val isSample: Boolean
        get() = isSampleItem(this)
}
