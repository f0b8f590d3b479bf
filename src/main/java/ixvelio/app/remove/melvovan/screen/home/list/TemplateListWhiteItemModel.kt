/*
 * An Epoxy model for one full-width white template cell, drawing a WhiteTemplateListItemView built
 * in code. The item and clickListener setters record each change through onMutation, and addTo
 * refuses a model whose item was never set. bind copies the template and listener into the view;
 * on rebinding, it copies only the values that differ from the previous model. handlePostBind then
 * sizes the cell from the template's aspect ratio and shows the thumbnail or a blur hash, plus the
 * title. equals and hashCode look only at whether the listener is null, not at which listener it
 * is.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ixvelio.app.remove.databinding.TemplateListWhiteItemViewBinding
import java.util.BitSet
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.view.BlurHashLoader
import app.onboarding.getStringResourceByName as getResourceId

class TemplateListWhiteItemModel : EpoxyModel<WhiteTemplateListItemView>(),
    GeneratedModel<WhiteTemplateListItemView> {

    var template: Template? = null

    /**
     * Bit 0 records that item() was called; addTo checks it.
     */
    val setFlags = BitSet(2)

    var clickListener: View.OnClickListener? = null

    override fun bind(view: WhiteTemplateListItemView) {
        super.bind(view)
        view.clickListener = clickListener
        // Throws if no template was set.
        view.item = template!!
    }

    override fun unbind(view: WhiteTemplateListItemView) {
        super.unbind(view)
        view.clickListener = null
    }

    override fun bind(view: WhiteTemplateListItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel is TemplateListWhiteItemModel) {
            // Rebinding compares only whether each listener is null, so a different non-null
            // listener is not reassigned here.
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null))
                view.clickListener = clickListener
            if (template != previouslyBoundModel.template)
                view.item = template!!
        } else {
            view.clickListener = clickListener
            view.item = template!!
        }
    }

    override fun buildView(parent: ViewGroup): WhiteTemplateListItemView {
        return WhiteTemplateListItemView(parent.context, null).apply {
            // Matches the parent's width and wraps its content's height.
            layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        }
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Always takes every span, so the cell fills a whole row.
        return totalSpanCount
    }

    override fun handlePreBind(
        eModel: EpoxyViewHolder,
        view: WhiteTemplateListItemView,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(view: WhiteTemplateListItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        TemplateListWhiteItemViewBinding.bind(view).apply {
            val containerParams = container.layoutParams as ConstraintLayout.LayoutParams
            // The container's height follows from its width through the template's dimension
            // ratio.
            containerParams.dimensionRatio = view.item.dimensionRatio
            container.layoutParams = containerParams
            val maxWidth =
                Resources.getSystem().displayMetrics.widthPixels / (2f)
            val thumbnail = view.item.optimizeThumbnailUrl
            // With no thumbnail URL, the image view fills the cell and shows a blur hash tinted
            // through getDominantColor. Otherwise it loads the URL with a placeholder at a square
            // thumbnailSizePx size.
            if (thumbnail.isNullOrBlank()) {
                viewThumbnail.apply {
                    updateLayoutParams {
                        width = -1
                        height = -1
                    }
                    BlurHashLoader.setBlurHash(view, view.item, maxWidth.toInt()) { getDominantColor(it, view) }
                }
            } else {
                viewThumbnail.apply {
                    load(thumbnail) {
                        placeholder(R.drawable.ic_image_place_holder)
                    }
                    updateLayoutParams {
                        width = view.thumbnailSizePx
                        height = view.thumbnailSizePx
                    }
                }
            }
            val titleText =
                view.context.getResourceId(view.item.titleIdName) ?: view.item.title ?: ""
            title.apply {
                visibility = if (!titleText.isBlank()) View.VISIBLE else View.GONE
                text = titleText
            }
            view.setOnClickListener(view.clickListener)
        }
    }

    override fun getDefaultLayout(): Int {
        // The view is created in buildView, so there is no layout resource to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun addTo(modelsReturnedController: EpoxyController) {
        super.addTo(modelsReturnedController)
        addWithDebugValidation(modelsReturnedController)
        // Throws when the model is added without a template.
        if (!setFlags.get(0))
            throw IllegalStateException("A value is required for setItem")
    }

    override fun id(id: Long): TemplateListWhiteItemModel {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other !is TemplateListWhiteItemModel) {
            return false
        } else if (!super.equals(other)) {
            return false
        } else {
            return if (template != other.template) {
                false
            } else {
                (clickListener == null) == (other.clickListener == null)
            }
        }
    }

    override fun hashCode(): Int {
        // Combines the superclass hash, the template hash (0 when null) and a 1 when a listener is
        // set.
        val result = super.hashCode() * 28629151
        val currentTemplate = template
        return ((result + if (currentTemplate != null) currentTemplate.hashCode() else 0) * 31
                + if (clickListener != null) 1 else 0)
    }

    override fun toString(): String {
        return "TemplateListWhiteItemViewModel_{item_Template=" + template + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }

    override fun id(id: CharSequence?): TemplateListWhiteItemModel {
        super.id(id)
        return this
    }

    /** Sets the template the cell shows; required before the model is added. */
    fun item(item: Template): TemplateListWhiteItemModel {
        // onMutation runs before the field changes, so Epoxy can check that the model is not
        // changed after being added.
        setFlags.set(0)
        onMutation()
        template = item
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): TemplateListWhiteItemModel {
        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun spanSizeOverride(callback: SpanSizeOverrideCallback?): TemplateListWhiteItemModel {
        super.spanSizeOverride(callback)
        return this
    }
}
