package ixvelio.app.remove.screen.photoeditor.crop

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class CropMenuEpoxyController(val context: Context) : EpoxyController() {

    /**
     * Each setter here requests a model rebuild, so assigning any of the three redraws the list.
     */
    var ratios: List<CropItem> by Delegates.observable<List<CropItem>>(listOf()) { _, _, _ -> requestModelBuild() }
    var selectedRatio: CropItem by Delegates.observable<CropItem>(NoCropItem) { _, _, _ -> requestModelBuild() }
    var listener: ((CropItem) -> Unit)? by Delegates.observable<((CropItem) -> Unit)?>(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        ratios.forEach { item ->
            add(
                CropItemModel().apply {
                    id(item.id)
                    icon(item.iconRes)
                    title(item.getLabel(context))
                    // Matched by equality; with the default NoCropItem nothing is highlighted
                    // unless the list contains it.
                    itemSelected(selectedRatio == item)
                    clickListener { _ ->
                        selectedRatio = item
                        listener?.invoke(item)
                    }
                },
            )
        }
    }
}
