package backdropmodels

import com.airbnb.epoxy.EpoxyController
import norvitra.ui.BackdropItemViewModel

/** Adds a backdrop tile to the controller. */
inline fun EpoxyController.backdropItem(block: BackdropItemViewModel.() -> Unit) {
    BackdropItemViewModel().apply(block).addTo(this)
}
