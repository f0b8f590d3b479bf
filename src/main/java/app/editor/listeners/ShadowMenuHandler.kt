/*
 * Routes shadow submenu events to an EditorSubMenuShadowView, with each instance handling one
 * index. Index 1 receives a hex string without its '#'. Indexes 0 and 2 through 5, and any other
 * index, receive the clicked View. Indexes 2 to 5 apply fixed preset shadow directions, index 0
 * follows the enable switch, and any other index reapplies the input item's shadow.
 */
package app.editor.listeners

import android.graphics.Color
import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuShadowView
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

// index picks the action: 1 handles a picked color hex, the others handle clicks
class ShadowMenuHandler(
    val view: EditorSubMenuShadowView,
    val index: Int
) : Lambda<Any>(1), (Any) -> Any {
    override fun invoke(p1: Any): Any = when (index) {
        0 -> handleClick(p1 as View)
        2 -> handleClick(p1 as View)
        3 -> handleClick(p1 as View)
        4 -> handleClick(p1 as View)
        5 -> handleClick(p1 as View)
        1 -> {
            // For example, "FF0000" becomes "#FF0000". It is selected in the color controller and
            // parsed into the color of a copy of the current shadow.
            val color = "#${p1 as String}"
            EditorSubMenuShadowView.colorControllerOf(view).setSelectedItem(color)
            view.updateShadow(view.currentShadow.copy(color = Color.parseColor(color)))
        }

        else -> handleClick(p1 as View)
    }

    fun handleClick(clickedView: View) = when(index) {
        0 -> {
            // When the switch is unchecked, the current shadow is saved in baseShadow first. It is
            // then swapped for a copy in which only the id changes, to the None id.
            if ((view.binding.k.d as SwitchMaterial).isChecked) { // Checked
                view.applySliderValues()
                Unit
            } else {
                val currentShadow = view.currentShadow
                view.baseShadow = currentShadow
                view.updateShadow(currentShadow.copy(id = LayerShadow.Companion.None.id))
            }
        }

        2 -> {
            view.applyShadow(LayerShadow.Below)
        }

        3 -> {
            view.applyShadow(LayerShadow.Right)
        }

        4 -> {
            view.applyShadow(LayerShadow.BelowRight)
        }

        5 -> {
            view.applyShadow(LayerShadow.BelowLeft)
        }

        else -> {
            // Reapplying the input item's shadow discards changes made in this menu.
            val item = view.inputItem
            view.applyShadow(item.shadow)
        }
    }
}
