package editormenu

import ixvelio.app.remove.melvovan.customview.ColorEpoxyController

/** A menu's colour row: a swatch hands its colour on, the picker item asks the menu's screen (a sub-menu has none). */
class EditorMenuCallbackAdapter(
    private val onColorSelected: (String) -> Any?,
    private val menuView: EditorMenuView? = null
) : ColorEpoxyController.Callbacks {
    override fun onColorItemSelected(color: String) {
        onColorSelected(color)
    }

    override fun onColorPickerItemClicked() {
        menuView?.let { it.colorPickerCallback?.invoke(it.menuItem) }
    }
}
