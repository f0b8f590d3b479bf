/*
 * Carries a template, a selected flag and a click listener from an Epoxy controller into a
 * TemplateMenuWhiteItemView. Chained setters store each value and mark it in a bitset, and addTo
 * rejects the model if no template was given. On bind the values are pushed into the view, and
 * when the model bound before is of the same class only the changed ones are reapplied. equals and
 * hashCode leave out listener identity and let Epoxy diff lists and detect a model changed after
 * it was added.
 */
package ixvelio.app.remove.screen.preview.customview

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ixvelio.app.remove.melvovan.data.template.Template
import utils.dpToPx
import java.util.BitSet

/**
 * Epoxy model for [TemplateMenuWhiteItemView]; the view is built programmatically with a small centered thumbnail.
 */
class TemplateMenuWhiteItemViewModel_ : EpoxyModel<TemplateMenuWhiteItemView>(),
    GeneratedModel<TemplateMenuWhiteItemView> {

    @JvmField
    var template_Template: Template? = null

    /**
     * Bit 0 marks template, bit 1 itemSelected and bit 2 clickListener, but only bit 0 is checked,
     * in addTo.
     */
    @JvmField
    val assignedAttributes = BitSet(3)

    @JvmField
    var itemSelected_Boolean: Boolean = false

    @JvmField
    var clickListener_OnClickListener: View.OnClickListener? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Template is mandatory, and the check runs after super.addTo and the debug validation, so
        // a model without one throws only at this point.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setTemplate")
        }
    }

    override fun bind(view: TemplateMenuWhiteItemView) {
        view.setTemplate(template_Template)
        view.setClickListener(clickListener_OnClickListener)
        view.setItemSelected(itemSelected_Boolean)
    }

    /**
     * Used when a view is rebound: each property is applied only if it differs from the previous
     * model, so a change of the selected state alone does not set the template again.
     */
    override fun bind(view: TemplateMenuWhiteItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is TemplateMenuWhiteItemViewModel_) {
            view.setTemplate(template_Template)
            view.setClickListener(clickListener_OnClickListener)
            view.setItemSelected(itemSelected_Boolean)
            return
        }
        if (template_Template != previouslyBoundModel.template_Template) {
            view.setTemplate(template_Template)
        }
        // Listeners are compared only by being null or not, as in equals and hashCode, so a new
        // lambda made on every model build does not count as a change.
        if ((clickListener_OnClickListener == null) != (previouslyBoundModel.clickListener_OnClickListener == null)) {
            view.setClickListener(clickListener_OnClickListener)
        }
        if (itemSelected_Boolean != previouslyBoundModel.itemSelected_Boolean) {
            view.setItemSelected(itemSelected_Boolean)
        }
    }

    override fun buildView(parent: ViewGroup): View {
        val view = TemplateMenuWhiteItemView(parent.context, null)

        view.binding.viewThumbnail.run {
            // The cast expects the thumbnail to sit in a FrameLayout and throws ClassCastException
            // for any other parent; both sides become 24 dp converted to pixels.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                width = 24f.dpToPx
                height = 24f.dpToPx
            }
        }

        view.binding.viewThumbnail.scaleType = ImageView.ScaleType.CENTER_INSIDE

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
        if (other !is TemplateMenuWhiteItemViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (template_Template != other.template_Template) {
            return false
        }
        if (itemSelected_Boolean != other.itemSelected_Boolean) {
            return false
        }
        return (clickListener_OnClickListener == null) == (other.clickListener_OnClickListener == null)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun handlePostBind(view: TemplateMenuWhiteItemView, position: Int) {
        // Throws if the model's state changed while it was being bound; afterPropsSet runs only
        // after all values are in the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.afterPropsSet()
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: TemplateMenuWhiteItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun hashCode(): Int {
        // The super hash is mixed in first, then the template, the selected flag and listener
        // presence (1 or 0 each), with a multiply by 31 between steps, so equal models hash alike.
        var result = super.hashCode() * 28629151
        result = (result + (template_Template?.hashCode() ?: 0)) * 31 + (if (itemSelected_Boolean) 1 else 0)
        return result * 31 + (if (clickListener_OnClickListener != null) 1 else 0)
    }

    override fun id(id: Long): EpoxyModel<TemplateMenuWhiteItemView> {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "TemplateMenuWhiteItemViewModel_{template_Template=" + template_Template +
            ", itemSelected_Boolean=" + itemSelected_Boolean +
            ", clickListener_OnClickListener=" + clickListener_OnClickListener + "}" + super.toString()
    }

    override fun unbind(view: TemplateMenuWhiteItemView) {
        // Clearing the listener keeps a recycled view from calling an old model's handler.
        view.setClickListener(null)
    }

    override fun id(key: CharSequence?): TemplateMenuWhiteItemViewModel_ {
        super.id(key)
        return this
    }

    fun template(template: Template): TemplateMenuWhiteItemViewModel_ {
        // The bit is set and onMutation runs before the value is stored, so Epoxy can reject a
        // change to a model already added to a controller.
        assignedAttributes.set(0)
        onMutation()
        template_Template = template
        return this
    }

    fun itemSelected(itemSelected: Boolean): TemplateMenuWhiteItemViewModel_ {
        assignedAttributes.set(1)
        onMutation()
        itemSelected_Boolean = itemSelected
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): TemplateMenuWhiteItemViewModel_ {
        assignedAttributes.set(2)
        onMutation()
        clickListener_OnClickListener = clickListener
        return this
    }
}
