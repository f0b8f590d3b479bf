package layers

import app.editor.menu.EditorMenuItem
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/**
 * A copy of the layer, whatever its kind, with the given values changed and the rest kept.
 */
fun EditorMenuItem.copyLayerWithDefaults(
    isLocked: Boolean = this.isLocked,
    isShow: Boolean = this.isShow,
    shadow: LayerShadow = this.shadow,
    outline: LayerOutline = this.outline,
    transformInfo: LayerTransformInfo = this.transformInfo,
): EditorMenuItem = when (this) {
    is EditorMenuImageItem -> copy(isLocked = isLocked, isShow = isShow, shadow = shadow, outline = outline, transformInfo = transformInfo)
    is EditorMenuTextItem -> copy(isLocked = isLocked, isShow = isShow, shadow = shadow, outline = outline, transformInfo = transformInfo)
    is EditorMenuBackgroundItem -> copy(isLocked = isLocked, isShow = isShow, shadow = shadow, outline = outline, transformInfo = transformInfo)
    else -> this
}

/** True when the outline is the "None" outline. */
val LayerOutline.isNoneOutline: Boolean
    get() = id == LayerOutline.None.id
