/*
 * Subclasses supply the menu item, the lock option view and the scroll view. The two update
 * methods read the item's current state: one sets whether the delete option shows, the other sets
 * the lock option's label.
 */
package editormenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.editor.menu.EditorMenuItem
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.LayerActionItemView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem

/** Base of the background's option menu. */
abstract class EditorMenuItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    abstract fun getMenuItem(): EditorMenuItem

    abstract fun getOptionLockView(): LayerActionItemView

    abstract fun getScrollView(): NestedScrollView

    /** Delete shows only while the background has a colour or an image to take away. */
    fun updateDeleteVisibility() {
        // Only a background item has a delete rule; for any other item nothing changes.
        val item = getMenuItem() as? EditorMenuBackgroundItem ?: return
        // A missing option_delete view is skipped.
        findViewById<View>(R.id.option_delete)?.isVisible = item.color != null || item.uri != null
    }

    fun updateLockVisibility() {
        // The label only follows isLocked when this is called, so call it after the lock state
        // changes.
        getOptionLockView().textView.text = if (getMenuItem().isLocked) "Unlock" else "Lock"
    }
}
