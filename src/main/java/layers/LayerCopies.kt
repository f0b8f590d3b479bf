package layers

import app.editor.menu.EditorMenuItem
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuTransformView
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/** A copy of the layer, whatever its kind, with the given values changed. */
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

val LayerOutline.isNoneOutline: Boolean
    get() = id == LayerOutline.None.id

/** True when the shadow is the "None" shadow (the sub-menus' `com.bumptech.glide.c.t0`). */
fun isNoneShadow(shadow: LayerShadow): Boolean = shadow.id == LayerShadow.None.id

/** The layer mirrored left to right as it shows: on a quarter turn scaleY is negated instead of scaleX. */
fun EditorMenuItem.flippedHorizontally(): EditorMenuItem = copyLayerWithDefaults(
    transformInfo = if (EditorSubMenuTransformView.isRotatedQuarter(transformInfo.rotation)) transformInfo.copy(scaleY = -transformInfo.scaleY)
    else transformInfo.copy(scaleX = -transformInfo.scaleX)
)

/** The layer mirrored top to bottom as it shows: scaleY, or scaleX on a quarter turn. */
fun EditorMenuItem.flippedVertically(): EditorMenuItem = copyLayerWithDefaults(
    transformInfo = if (EditorSubMenuTransformView.isRotatedQuarter(transformInfo.rotation)) transformInfo.copy(scaleX = -transformInfo.scaleX)
    else transformInfo.copy(scaleY = -transformInfo.scaleY)
)

/** The layer turned by [degrees] more, unwrapped (270 + 90 gives 360). */
fun EditorMenuItem.rotatedBy(degrees: Float): EditorMenuItem =
    copyLayerWithDefaults(transformInfo = transformInfo.copy(rotation = transformInfo.rotation + degrees))
