/*
 * Describes one color option for an Epoxy list and draws it in a ColorOptionView that is built in
 * code rather than inflated. It holds a color string, a selection flag, an icon size and a click
 * listener. The bind overloads copy these values onto the view, either all of them or only those
 * that differ from the previously bound model. handlePostBind then applies them: it sizes the
 * view, paints the circle, shows or hides the selection backgrounds and attaches the listener.
 * equals and hashCode cover the same fields so that diffing can detect changes, but they compare
 * the listener only by whether it is present.
 */
package app.remove.listeners

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import java.util.BitSet
import ixvelio.app.remove.R
import app.media.dpToPx

class ColorItemModel : EpoxyModel<ColorOptionView>(), GeneratedModel<ColorOptionView> {

    /**
     * Parsed with Color.parseColor in handlePostBind, so a null or unparsable value falls back to
     * the transparent-circle drawable.
     */
    var color: String? = null

    // Bit 0 marks that a color has been assigned
    val assignedAttributes = BitSet(4)

    var itemSelected = false

    /**
     * Used as both the width and the height in handlePostBind, so the option is always square.
     */
    var iconSizeDp: Float = 0F

    /**
     * Compared only by presence in equals, hashCode and the partial bind, so replacing one
     * non-null listener with another counts as no change.
     */
    var clickListener: WrappedEpoxyModelClickListener<*, *>? = null

    /**
     * Registers the model first and then validates it, so a model without bit 0 set still throws
     * after being handed to the controller.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the model's state at add time, which the checks in handlePreBind and
        // handlePostBind compare against.
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setColor")
        }
    }

    override fun bind(view: ColorOptionView) {
        view.color = color
        view.clickListener = clickListener
        view.itemSelected = itemSelected
        view.iconSizeDp = iconSizeDp
    }

    /**
     * When the previous model is also a ColorItemModel, only changed fields are pushed: same color
     * but selection going from false to true sets only itemSelected.
     */
    override fun bind(view: ColorOptionView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is ColorItemModel) {
            view.color = color
            view.clickListener = clickListener
            view.itemSelected = itemSelected
            view.iconSizeDp = iconSizeDp
        } else {
            if (color != previouslyBoundModel.color) {
                view.color = color
            }
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (itemSelected != previouslyBoundModel.itemSelected) {
                view.itemSelected = itemSelected
            }
            // Float.compareTo is used instead of == so that NaN equals NaN and 0.0 differs from
            // -0.0.
            if (previouslyBoundModel.iconSizeDp.compareTo(iconSizeDp) != 0) {
                view.iconSizeDp = iconSizeDp
            }
        }
    }

    /**
     * The wrap-content params are only a starting point, because handlePostBind overwrites their
     * width and height.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = ColorOptionView(parent.context, null)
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
        if (other !is ColorItemModel) {
            return false
        }
        // Base-class state, such as the id, must match before the color fields are checked.
        if (!super.equals(other)) {
            return false
        }
        if (color != other.color) {
            return false
        }
        if (itemSelected != other.itemSelected) {
            return false
        }
        if (other.iconSizeDp.compareTo(iconSizeDp) != 0) {
            return false
        }
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun getDefaultLayout(): Int {
        // The view always comes from buildView, so no layout id exists to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Returning the total span count makes each option fill a whole grid row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        view: ColorOptionView,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(
        view: ColorOptionView,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)

        // The params set in buildView are reused, and the explicit reassignment triggers a
        // relayout.
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = view.iconSizeDp.dpToPx()
        layoutParams.height = view.iconSizeDp.dpToPx()
        view.layoutParams = layoutParams

        val binding = view.binding
        val colorCircle = binding.colorCircle

        // Any parse failure, including a null color, becomes 0 rather than an exception.
        val colInt = try {
            Color.parseColor(view.color)
        } catch (e: Exception) {
            0
        }

        // A parsed 0, for example from "#00000000", uses the transparent drawable; "#FF0000" gives
        // a nonzero value and a solid background.
        if (colInt == 0) {
            //TRANSPARENT
            colorCircle.setBackgroundResource(R.drawable.ic_transparent_circle)
        } else {
            colorCircle.setBackgroundColor(colInt)
        }

        // Both selection backgrounds are visible only while itemSelected is true.
        binding.selectedBg1.visibility = if (view.itemSelected) View.VISIBLE else View.GONE
        binding.selectedBg2.visibility = if (!view.itemSelected) View.GONE else View.VISIBLE

        // Reads the listener from the view, where bind placed it, rather than from the model.
        view.setOnClickListener(view.clickListener)
    }

    override fun hashCode(): Int {
        var result = super.hashCode() * 28629151
        // Each field is folded in with a factor of 31, and a zero icon size contributes 0.
        result = ((result + (color?.hashCode() ?: 0)) * 31 + (if (itemSelected) 1 else 0)) * 31
        result = (result + (if (iconSizeDp != 0.0F) iconSizeDp.toBits() else 0)) * 31
        return result + (if (clickListener != null) 1 else 0)
    }

    override fun id(id: Long): EpoxyModel<ColorOptionView> {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "IxveLioColorItemViewModel_{color_String=" + color + ", itemSelected_Boolean=" + itemSelected +
            ", iconSizeDp_Float=" + iconSizeDp + ", clickListener_OnClickListener=" + clickListener + "}" +
            super.toString()
    }

    override fun unbind(view: ColorOptionView) {
        view.clickListener = null
    }
}
