/*
 * Builds one colour chip per configured colour string and marks the one equal to selectedItem as
 * selected. Setting any of the three properties requests a model rebuild. Clicking a chip stores
 * its colour as the selection and then passes it to callbacks.
 */
package ixvelio.app.remove.screen.profilephoto

import coloritem.ColorItemModel_
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class ProfilePhotoColorEpoxyController : EpoxyController() {
    var selectedItem: String? by Delegates.observable<String?>(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((String) -> Unit)? by Delegates.observable<((String) -> Unit)?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var colors: List<String> by Delegates.observable<List<String>>(emptyList()) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        colorViews()
    }

    private fun colorViews() {
        if (colors.isEmpty()) return
        colors.forEach { colorString ->
            ColorItemModel_()
                .id(colorString)
                .itemSelected(colorString == selectedItem)
                .color(colorString)
                .iconSizeDp(40f)
                .clickListener { _, _, _, _ ->
                    selectedItem = colorString
                    // The rebuild is requested by the assignment above, before the callback runs.
                    callbacks?.invoke(colorString)
                }
                .also { model -> add(model) }
        }
    }
}
