/*
 * Forwards the layer list's drag events to its controller. Each move is reported with the item
 * found at the original position, or with null when getOrNull finds none there, and a release
 * calls onReleased.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main

import android.view.View
import app.editor.menu.EditorMenuItem
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyTouchHelper

/** Drag callbacks of the layer list; [onReleased] runs when the row is let go. */
class EditorMainMenuDragCallback(
    private val controller: EditorMainMenuEpoxyController,
    private val onReleased: () -> Unit
) : EpoxyTouchHelper.DragCallbacks<EpoxyModel<*>>() {

    override fun onModelMoved(fromPosition: Int, toPosition: Int, modelBeingMoved: EpoxyModel<*>, itemView: View?) {
        controller.onModelMoved(fromPosition, toPosition, controller.items.getOrNull(fromPosition))
    }

    override fun onDragReleased(model: EpoxyModel<*>, itemView: View?) {
        onReleased()
    }
}
