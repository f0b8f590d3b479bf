/*
 * Epoxy model for one crop-ratio item: it holds a ratio, a selected flag and a click listener, and
 * copies them onto a RatioItemView that buildView creates in code. Epoxy runs handlePreBind, bind
 * and handlePostBind in turn. handlePostBind reads the values back from the view to size the icon,
 * pick its drawable, set the label and wire the container. equals and hashCode use the same fields
 * and count the listener only by presence, so the diffing bind and Epoxy's change detection agree.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ixvelio.app.remove.R
import units.dpToPx

class CropRatioItemModel : EpoxyModel<RatioItemView>(), GeneratedModel<RatioItemView> {

    // Bit 0 records that the required ratio has been set
    val assignedAttributes = BitSet(3)
    var ratio: Ratio? = null
    var itemSelected: Boolean = false
    /**
     * Counted only as null or non-null, so swapping one listener for another does not by itself
     * rebind it.
     */
    var clickListener: View.OnClickListener? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Adding throws unless bit 0 of assignedAttributes is set, checked after Epoxy's debug
        // validation.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setRatio")
        }
    }

    override fun bind(view: RatioItemView) {
        view.clickListener = clickListener
        view.itemSelected = itemSelected
        view.ratio = ratio
    }

    override fun bind(view: RatioItemView, previouslyBoundModel: EpoxyModel<*>) {
        // A model of another type gives nothing to diff against, so every field is pushed.
        if (previouslyBoundModel !is CropRatioItemModel) {
            view.clickListener = clickListener
            view.itemSelected = itemSelected
            view.ratio = ratio
        } else {
            // Listeners are only compared by presence, not identity
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (itemSelected != previouslyBoundModel.itemSelected) {
                view.itemSelected = itemSelected
            }
            // Compared with equals, so a new but equal ratio leaves the view untouched.
            if (ratio != previouslyBoundModel.ratio) {
                view.ratio = ratio
            }
        }
    }

    override fun buildView(parent: ViewGroup): View {
        val view = RatioItemView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is CropRatioItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (ratio != other.ratio) {
            return false
        }
        if (itemSelected != other.itemSelected) {
            return false
        }
        return (clickListener == null) == (other.clickListener == null)
    }

    /**
     * The view comes from buildView, so there is no layout id and asking for one throws.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Spans the whole row whatever the grid's span count.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun handlePostBind(view: RatioItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Values are read from the view, not the model, so they reflect what bind just set.
        val binding = view.binding
        val icon = binding.icon
        val params = icon.layoutParams as FrameLayout.LayoutParams
        // Icon width and height for the current ratio
        val size = when (val ratio = view.ratio) {
            RatioPreset.FREE -> Pair(dpToPx(30, view.context), dpToPx(24, view.context))
            RatioPreset.ORIGINAL -> Pair(dpToPx(28, view.context), dpToPx(28, view.context))
            is CustomRatio -> {
                if (ratio.width == ratio.height) {
                    val side = dpToPx(28, view.context)
                    Pair(side, side)
                } else {
                    val iconSize = view.iconSize
                    if (ratio.width > ratio.height) {
                        // Landscape ratios fill iconSize in width and scale the height with
                        // integer division: 16:9 with iconSize 48 gives 48 by 27, and 4:3 with 50
                        // gives 50 by 37.
                        Pair(iconSize, ratio.height * iconSize / ratio.width)
                    } else {
                        // Portrait ratios fill the height instead: 9:16 with iconSize 48 gives 27
                        // by 48.
                        Pair(ratio.width * iconSize / ratio.height, iconSize)
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        params.width = size.first
        params.height = size.second
        icon.layoutParams = params
        icon.setImageResource(
            when (view.ratio) {
                RatioPreset.FREE -> R.drawable.ic_ratio_free_normal
                RatioPreset.ORIGINAL -> R.drawable.ic_ratio_original
                is CustomRatio -> R.drawable.ic_ratio_normal
                else -> throw NoWhenBranchMatchedException()
            }
        )
        binding.label.text = when (val ratio = view.ratio) {
            RatioPreset.FREE -> view.resources.getString(R.string.crop_preset_free)
            RatioPreset.ORIGINAL -> view.resources.getString(R.string.crop_preset_original)
            is CustomRatio -> "${ratio.width}:${ratio.height}"
            else -> throw NoWhenBranchMatchedException()
        }
        val container = binding.container
        container.isSelected = view.itemSelected
        container.setOnClickListener(view.clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: RatioItemView, position: Int) {
        // Fails if the model changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun hashCode(): Int {
        // 28629151 is 31^5
        val result = super.hashCode() * 28629151
        // Folds the same fields as equals, with the listener as 0 or 1, so equal models hash
        // alike.
        return ((result + (ratio?.hashCode() ?: 0)) * 31 + (if (itemSelected) 1 else 0)) * 31 +
            (if (clickListener != null) 1 else 0)
    }

    override fun id(id: Long): CropRatioItemModel {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "RatioItemViewModel_{ratio_Ratio=" + ratio + ", itemSelected_Boolean=" + itemSelected +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }

    override fun unbind(view: RatioItemView) {
        // Only the listener is cleared, so a recycled view holds no click callback; the other
        // fields are overwritten on the next bind.
        view.clickListener = null
    }
}
