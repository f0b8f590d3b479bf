package editormenu

import android.view.View
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController

/** A menu's colour row: a swatch hands its colour on, the picker item asks the menu's screen. */
class EditorMenuCallbackAdapter(
    private val onColorSelected: (String) -> Any?,
    private val menuView: View? = null
) : ColorEpoxyController.Callbacks {
    override fun onColorItemSelected(color: String) {
        onColorSelected(color)
    }

    override fun onColorPickerItemClicked() {
        val menu = menuView as? EditorMenuView ?: return
        menu.colorPickerCallback?.invoke(menu.menuItem)
    }
}
