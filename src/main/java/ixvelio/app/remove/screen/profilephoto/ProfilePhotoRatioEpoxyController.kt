/*
 * Lists each ProfilePhotoRatio in items as a chip and marks the one equal to selectedItem as
 * selected. Changing selectedItem, callbacks or items requests a rebuild. Clicking a chip makes
 * its ratio the selection and hands it to callbacks.
 */
package ixvelio.app.remove.screen.profilephoto

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio
import kotlin.properties.Delegates

class ProfilePhotoRatioEpoxyController : EpoxyController() {
    var selectedItem: ProfilePhotoRatio? by Delegates.observable<ProfilePhotoRatio?>(null) { _, _, _ ->
        requestModelBuild()
    }
    var callbacks: ((ProfilePhotoRatio) -> Unit)? by Delegates.observable<((ProfilePhotoRatio) -> Unit)?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var items: List<ProfilePhotoRatio> by Delegates.observable<List<ProfilePhotoRatio>>(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        colorViews()
    }

    private fun colorViews() {
        if (items.isEmpty()) return
        items.forEach { item ->
            RatioItemModel_()
                .id(item.toString())
                .itemSelected(item == selectedItem)
                .ratio(item)
                .clickListener { _, _, _, _ ->
                    selectedItem = item
                    callbacks?.invoke(item)
                }
                .also { model -> add(model) }
        }
    }
}
