/*
 * Turns outline submenu events into updates on an EditorSubMenuOutlineView, with each instance
 * bound to one index and invoked as a one-argument callback. A picked hex string arrives without
 * its '#', which is added before use. Clicks either follow the enable switch or restore the
 * outline of the input item.
 */
package app.editor.listeners

import android.graphics.Color
import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuOutlineView
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline

// index picks the action: 1 handles a picked color hex, the others handle clicks
class OutlineMenuHandler(
    val view: EditorSubMenuOutlineView,
    val index: Int
) : Lambda<Any>(1), (Any) -> Any {
    override fun invoke(p1: Any): Any = when (index) {
        0 -> handleClick(p1 as View)
        1 -> {
            // For example, "FF0000" becomes "#FF0000". That string is marked selected in the color
            // controller and parsed into the int color of a copy of the current outline.
            val color = "#${p1 as String}"
            EditorSubMenuOutlineView.colorControllerOf(view).setSelectedItem(color)
            view.updateOutline(view.currentOutline.copy(color = Color.parseColor(color)))
        }
        else -> handleClick(p1 as View)
    }

    fun handleClick(clickedView: View) = when(index) {
        0 -> {
            // When the switch is unchecked, the current outline is kept in baseOutline. The
            // outline is then replaced by a copy that changes only its id to the None id.
            if ((view.binding.e.d as SwitchMaterial).isChecked) { // Checked
                view.applySliderValues()
                // Unit gives this branch a value, so the if yields a result for the Any-typed
                // when.
                Unit
            } else {
                val currentOutline = view.currentOutline
                view.baseOutline = currentOutline
                view.updateOutline(currentOutline.copy(id = LayerOutline.Companion.None.id))
            }
        }

        else -> {
            val item = view.inputItem
            val outline = item.outline
            // The input item's outline is shown in the menu and then applied, which undoes edits
            // made in the menu.
            view.showOutline(outline)
            view.updateOutline(outline)
        }
    }
}
