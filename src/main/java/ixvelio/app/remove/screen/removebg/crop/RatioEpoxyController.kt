/*
 * Each assignment to ratios or selectedRatio rebuilds one chip per ratio. A chip's click first
 * stores its ratio as selected, which rebuilds the chips with the new mark, and then reports that
 * ratio through onRatioSelected.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.view.View
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.ReadWriteProperty

/** The crop screen's ratios, the chosen one marked. */
class RatioEpoxyController(private val onRatioSelected: (Ratio) -> Unit) : EpoxyController() {
    /** Every assignment to these properties triggers a model rebuild. */
    @Suppress("UNCHECKED_CAST")
    var ratios: List<Ratio> by RatioChangeObserver(emptyList<Ratio>(), this, 0) as ReadWriteProperty<Any?, List<Ratio>>

    @Suppress("UNCHECKED_CAST")
    var selectedRatio: Ratio by RatioChangeObserver(RatioPreset.FREE, this, 1) as ReadWriteProperty<Any?, Ratio>

    override fun buildModels() {
        for (ratio in ratios) {
            val model = CropRatioItemModel()
            // toString serves as the id, so two equal CustomRatio values, e.g. CustomRatio(4, 3)
            // twice, would share an id.
            model.id(ratio.toString())
            model.ratio = ratio
            model.assignedAttributes.set(0)
            model.itemSelected = ratio == selectedRatio
            model.clickListener = View.OnClickListener {
                selectedRatio = ratio
                onRatioSelected(ratio)
            }
            model.addTo(this)
        }
    }
}
