/*
 * Renders one Epoxy row per crop option, highlights the row equal to the current selection and
 * reports taps through an optional listener. Setting any of the three observable properties
 * requests a model rebuild, so a tap both refreshes the highlight and notifies the listener.
 */
package ixvelio.app.remove.screen.photoeditor.crop

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class CropMenuEpoxyController(val context: Context) : EpoxyController() {

    var ratios: List<CropOption> by Delegates.observable<List<CropOption>>(listOf()) { _, _, _ -> requestModelBuild() }
    var selectedRatio: CropOption by Delegates.observable<CropOption>(NoCropItem) { _, _, _ -> requestModelBuild() }
    var listener: ((CropOption) -> Unit)? by Delegates.observable<((CropOption) -> Unit)?>(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        ratios.forEach { item ->
            add(
                CropItemViewModel().apply {
                    id(item.id)
                    icon = item.iconRes
                    title = item.getLabel(context).also { assignedFields.set(0) }
                    itemSelected = selectedRatio == item
                    clickListener = View.OnClickListener { _ ->
                        selectedRatio = item
                        listener?.invoke(item)
                    }
                },
            )
        }
    }
}
