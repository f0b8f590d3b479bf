/*
 * Lists the text styles with the selected one highlighted, then always appends one "see all" cell,
 * even when items is empty. Tapping a style sets selectedId, which triggers a rebuild, and then
 * passes the item to callbacks. Tapping the last cell calls seeAllCallback if one is set.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext

import android.view.View
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem

class AddTextController : EpoxyController() {

    var items: List<TextItem> by Delegates.observable(emptyList<TextItem>()) { _, _, _ -> requestModelBuild() }
    var selectedId: String? by Delegates.observable<String?>(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((TextItem) -> Unit)? by Delegates.observable<((TextItem) -> Unit)?>(null) { _, _, _ -> requestModelBuild() }
    var seeAllCallback: Function0<Unit>? by Delegates.observable<Function0<Unit>?>(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        items.forEach { item ->
            AddTextItemViewModel()
                .id(item.id)
                .item(item)
                .itemSelected(item.id == selectedId)
                .clickListener(View.OnClickListener {
                    selectedId = item.id
                    callbacks?.invoke(item)
                })
                .addTo(this)
        }

        // Epoxy model ids must be unique within a build, so no TextItem may use the id
        // "item_more".
        AddTextSeeAllModel_()
                .id("item_more")
                .clickListener(View.OnClickListener { seeAllCallback?.invoke() })
                .addTo(this)

    }

}
