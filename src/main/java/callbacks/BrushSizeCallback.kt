package callbacks

import ixvelio.app.remove.melvovan.screen.editor.main.menu.Action

/** A layer menu's callback: [onClick] and [onStable] for the image menu, the others for the background menu. */
interface BrushSizeCallback {
    fun onClick(action: Action) {}

    fun onStable(color: String) {}

    fun onReplace() {}

    fun onTransform() {}

    fun onLock() {}

    fun onUnlock() {}

    fun onDelete() {}

    fun onChangeColor(color: String?) {}
}
