/*
 * Builds a grid with one cell per text style, highlighting the cell whose id equals selectedId,
 * and each cell takes a single span. Assigning items, selectedId or callbacks requests a fresh
 * model build.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext

import android.view.View
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem

class AddTextAllStyleController : EpoxyController() {

    var items: List<TextItem> by Delegates.observable(emptyList<TextItem>()) { _, _, _ -> requestModelBuild() }
    var selectedId: String? by Delegates.observable<String?>(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((TextItem) -> Unit)? by Delegates.observable<((TextItem) -> Unit)?>(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        items.forEach { item ->
            AddTextAllStyleItemModel()
                .id(item.id)
                .item(item)
                .itemSelected(item.id == selectedId)
                .clickListener(View.OnClickListener {
                    // The id is stored before the callback runs, which triggers a rebuild that
                    // moves the highlight even if no callback is set.
                    selectedId = item.id
                    callbacks?.invoke(item)
                })
                // Each item takes a single span
                .spanSizeOverride { _, _, _ -> 1 }
                .addTo(this)
        }
    }
}
