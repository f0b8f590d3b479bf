/*
 * Epoxy controller for the editor's tool strip. Any assignment to items, selectedItem or callbacks
 * requests a model rebuild. buildModels then emits one EditorItemModel per tool, marked selected
 * by identity.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import android.view.View
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class EditorNavigationEpoxyController : EpoxyController() {
    var items: List<EditorTool> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    var selectedItem: EditorTool? by Delegates.observable<EditorTool?>(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((EditorTool) -> Unit)? by Delegates.observable<((EditorTool) -> Unit)?>(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        for (tool in items) {
            val model = EditorItemModel()
            model.id(tool.id)
            model.setFlags.set(0)
            model.item = tool
            // Selection is by identity (===), so an equal but distinct tool instance is not
            // highlighted.
            val isSelected = tool === selectedItem
            model.itemSelected = isSelected
            // Taps on the tool that is already selected are ignored.
            val clickListener = View.OnClickListener {
                if (selectedItem === tool) {
                    return@OnClickListener
                }
                // With callbacks unset, clicks on other tools do nothing.
                callbacks?.invoke(tool)
            }
            model.clickListener = clickListener
            add(model)
        }
    }
}
