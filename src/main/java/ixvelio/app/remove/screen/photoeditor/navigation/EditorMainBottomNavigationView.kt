/*
 * Bottom tool strip of the main editor: an EpoxyRecyclerView whose controller, built lazily by
 * ViewFactory kind 1, renders the tools passed to setTools and highlights the current tool.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView
import extensions.isActionTool
import ixvelio.app.remove.screen.photoeditor.filter.ViewFactory
import app.util.orFalse

class EditorMainBottomNavigationView(context: Context, attrs: AttributeSet?, i: Int) :
    EpoxyRecyclerView(context, attrs, i) {
    var listener: EditorNavigationListener? = null
    var tool: EditorTool? = null
        set(value) {
            // Action tools never become the selection: assigning one leaves the field and
            // highlight unchanged, while null clears both.
            if ((value?.isActionTool()).orFalse()) {
                return
            }
            field = value
            menuEpoxyController.selectedItem = value
        }
    val menuControllerDelegate: Lazy<Any> = lazy(ViewFactory(this, 1))

    private val menuEpoxyController: EditorNavigationEpoxyController
        get() = menuControllerDelegate.value as EditorNavigationEpoxyController

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Reading menuEpoxyController forces the lazy, so the controller is attached before any
        // tools are set.
        setController(menuEpoxyController)
    }

    fun setTools(items: List<EditorTool>) {
        menuEpoxyController.items = items
    }
}
