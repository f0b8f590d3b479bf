package clothmodels

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.norvitra.data.ClothItem
import norvitra.ui.BackdropItemViewModel

/** Adds a cloth tile (the backdrop tile's look) to the controller. */
inline fun EpoxyController.clothItem(block: BackdropItemViewModel.() -> Unit) {
    BackdropItemViewModel().apply(block).addTo(this)
}

/** Adds the "no cloth" tile: an empty item, which shows the placeholder. */
inline fun EpoxyController.noneItem(block: BackdropItemViewModel.() -> Unit) {
    BackdropItemViewModel().item(ClothItem.EMPTY).apply(block).addTo(this)
}
