package callbacks

import ixvelio.app.remove.melvovan.screen.editor.main.menu.Action

/**
 * A layer menu's callback: the image menu's options and colour row ([onClick], [onStable]), the
 * background menu's options and colour row (the others).
 */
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
