package editormenu

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.editor.menu.EditorMenuItem
import ixvelio.app.remove.melvovan.customview.LayerActionItemView
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/** Base of a layer's option menu, bound to one layer. */
abstract class EditorMenuView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    abstract val scrollView: NestedScrollView
    abstract val outlineView: LayerActionItemView
    abstract val shadowView: LayerActionItemView
    abstract val adjustView: LayerActionItemView
    abstract val optionLockView: LayerActionItemView
    abstract val menuItem: EditorMenuItem

    var colorPickerCallback: ((EditorMenuItem) -> Unit)? = null

    /** The lock option reads Unlock on a locked layer. */
    fun updateTextOptions() {
        optionLockView.textView.text = if (menuItem.isLocked) "Unlock" else "Lock"
    }

    /** The image menu's name for [updateColorOptions]. */
    fun updateOutlineLayout() = updateColorOptions()

    /** The image menu's name for [updateColorOptions]. */
    fun updateShadowLayout() = updateColorOptions()

    /** A dot marks the outline, shadow and adjust options that the layer has set. */
    fun updateColorOptions() {
        val item = menuItem
        outlineView.setDotVisible(item.outline.id != LayerOutline.None.id)
        shadowView.setDotVisible(item.shadow.id != LayerShadow.None.id)
        adjustView.setDotVisible(item.adjusts.isNotEmpty())
    }
}
