/*
 * Performs transform submenu clicks for an EditorSubMenuTransformView, one action per index:
 * horizontal or vertical flip, 90-degree rotation, reset, or a switch-driven apply/revert. Edits
 * copy the current layer with a new LayerTransformInfo via copyLayerWithDefaults and pass it to
 * notifyItemChanged. The flip and rotate paths also log a Firebase Analytics event with an empty
 * bundle.
 */
package app.editor.listeners

import android.os.Bundle
import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuTransformView
import app.onboarding.copyLayerWithDefaults
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

// index picks which transform click this handler performs
class TransformMenuHandler(
    val view: EditorSubMenuTransformView,
    val index: Int
) : Lambda<Any>(1), (Any) -> Any {

    /**
     * Every index casts the argument to View, so any other argument throws ClassCastException.
     */
    override fun invoke(p1: Any): Any = handleClick(p1 as View)

    fun handleClick(clickedView: View) = when(index) {
        // Each of the first four actions checks the switch before changing the layer.
        0 -> {
            (view.binding.c.d as SwitchMaterial).isChecked = true
            val layer = view.item
            val transformInfo: LayerTransformInfo = layer.transformInfo
            // When isRotatedQuarter reports true, scaleY is negated instead of scaleX. For
            // example, scaleX 1 and scaleY 1 become scaleX -1 when it reports false, and scaleY -1
            // when it reports true.
            val newTransformInfo = if (EditorSubMenuTransformView.isRotatedQuarter(transformInfo.rotation))
                transformInfo.copy(scaleY = -transformInfo.scaleY)
            else
                transformInfo.copy(scaleX = -transformInfo.scaleX)
            val copiedLayer = copyLayerWithDefaults(layer, transformInfo = newTransformInfo)
            EditorSubMenuTransformView.notifyItemChanged(view, copiedLayer)
            val bundle = Bundle()
            Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_TRANSFORM_CLICK_HORIZONTAL", bundle)
        }

        1 -> {
            (view.binding.c.d as SwitchMaterial).isChecked = true
            val layer = view.item
            val transformInfo: LayerTransformInfo = layer.transformInfo
            // The condition is inverted from the horizontal case, so scaleY flips when
            // isRotatedQuarter is false and scaleX flips when it is true.
            val newTransformInfo = if (!EditorSubMenuTransformView.isRotatedQuarter(transformInfo.rotation))
                transformInfo.copy(scaleY = -transformInfo.scaleY)
            else
                transformInfo.copy(scaleX = -transformInfo.scaleX)
            val copiedLayer = copyLayerWithDefaults(layer, transformInfo = newTransformInfo)
            EditorSubMenuTransformView.notifyItemChanged(view, copiedLayer)
            val bundle = Bundle()
            Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_TRANSFORM_CLICK_VERTICAL", bundle)
        }

        2 -> {
            (view.binding.c.d as SwitchMaterial).isChecked = true
            val currentRotation = view.item.transformInfo.rotation
            // Rotation grows without wrapping, for example 270 becomes 360 and then 450 on the
            // next click.
            val rotation90 = currentRotation + 90
            val layer = view.item
            val newLayer =
                copyLayerWithDefaults(layer, transformInfo = layer.transformInfo.copy(rotation = rotation90))
            EditorSubMenuTransformView.notifyItemChanged(view, newLayer)
            val bundle = Bundle()
            Firebase.analytics.logEvent("SNAP_BG_LAYER_EDITOR_TRANSFORM_CLICK_90DEG", bundle)
        }

        3 -> {
            (view.binding.c.d as SwitchMaterial).isChecked = true
            // Reset notifies with the unmodified inputItem instead of a copy of the current layer.
            val item = view.inputItem
            EditorSubMenuTransformView.notifyItemChanged(view, item)
        }

        else -> {
            // When checked, the view's stored transformInfo is applied to a copy of the item. When
            // unchecked, the item's transform is saved into view.transformInfo, where the checked
            // branch reads it, and the input item is shown.
            if ((view.binding.c.d as SwitchMaterial).isChecked) { // Checked
                val item = view.item
                val copiedItem = copyLayerWithDefaults(item, transformInfo = view.transformInfo)
                EditorSubMenuTransformView.notifyItemChanged(view, copiedItem)
            } else {
                view.transformInfo = view.item.transformInfo
                val item = view.inputItem
                EditorSubMenuTransformView.notifyItemChanged(view, item)
            }
        }
    }
}
