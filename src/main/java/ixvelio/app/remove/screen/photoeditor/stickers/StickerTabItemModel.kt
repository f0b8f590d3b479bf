/*
 * Epoxy model that binds one StickerTab, a selected flag and a click listener to a StickerTabView
 * built in code. Each setter calls onMutation, and the item setter also marks itself in
 * assignedAttributes so that addTo rejects a model without an item. Binding against a previous
 * model updates only the fields that differ. handlePostBind sizes the view, loads its icon and
 * shows the selection marker on every bind. equals and hashCode cover the same fields as that
 * diff, and judge the listener only by whether it is present.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.bumptech.glide.Glide
import ixvelio.app.remove.R
import java.util.BitSet

class StickerTabItemModel : EpoxyModel<StickerTabView>(), GeneratedModel<StickerTabView> {
    /**
     * Bit 0 records that item was set; addTo checks it.
     */
    private val assignedAttributes = BitSet(3)

    private var item: StickerTab? = null

    private var itemSelected: Boolean = false

    private var clickListener: WrappedEpoxyModelClickListener<StickerTabItemModel, StickerTabView>? = null

    fun item(item: StickerTab) {
        assignedAttributes.set(0)
        // Called before each setter so Epoxy can flag changes to a model that has already been
        // added to a controller.
        onMutation()
        this.item = item
    }

    fun itemSelected(itemSelected: Boolean) {
        onMutation()
        this.itemSelected = itemSelected
    }

    fun clickListener(listener: OnModelClickListener<StickerTabItemModel, StickerTabView>) {
        onMutation()
        // Wrapped into a view click listener, which bind hands to StickerTabView and
        // handlePostBind attaches with setOnClickListener.
        this.clickListener = WrappedEpoxyModelClickListener(listener)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // A tab without an item fails here, at model build, rather than at the !! in bind.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun bind(view: StickerTabView) {
        view.clickListener = clickListener
        view.itemSelected = itemSelected
        // Non-null because addTo refuses any model without an item.
        view.item = item!!
    }

    override fun bind(view: StickerTabView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is StickerTabItemModel) {
            view.clickListener = clickListener
            view.itemSelected = itemSelected
            view.item = item!!
        } else {
            // Listeners are compared by presence only, the same rule that equals uses.
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (itemSelected != previouslyBoundModel.itemSelected) {
                view.itemSelected = itemSelected
            }
            if (item != previouslyBoundModel.item) {
                view.item = item!!
            }
        }
    }

    override fun getDefaultLayout(): Int {
        // Views come from buildView, so no layout resource exists.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Spans the whole row when used in a grid layout.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: StickerTabView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: StickerTabView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        (view.layoutParams as ViewGroup.LayoutParams).apply {
            width = view.resources.getDimensionPixelSize(R.dimen.editor_sticker_tab_size)
            height = view.resources.getDimensionPixelSize(R.dimen.editor_sticker_tab_size)
        }.let {
            view.layoutParams = it
        }
        with(view.binding) {
            val resId = view.item.resId
            // A positive resId means a bundled drawable. Otherwise Glide loads iconUrl and shows
            // the placeholder until it arrives.
            if (resId > 0) {
                (itemList as ImageView).setImageResource(view.item.resId)
            } else {
                val thumbnail = itemList as ImageView
                Glide.with(thumbnail)
                    .asDrawable()
                    .load(view.item.iconUrl)
                    .placeholder(R.drawable.ic_image_place_holder)
                    .into(thumbnail)
            }
            // The marker view is visible only on the selected tab.
            categoryList.isVisible = view.itemSelected
        }
        view.setOnClickListener(view.clickListener)
    }

    override fun buildView(parent: ViewGroup): View {
        val v = StickerTabView(parent.context, null)
        v.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return v
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is StickerTabItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (item != other.item) {
            return false
        }
        if (itemSelected != other.itemSelected) {
            return false
        }
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode() * 28629151
        // Folds in the same fields equals compares, counting the listener as 1 when present and 0
        // when absent.
        result = (result + (item?.hashCode() ?: 0)) * 31 + (if (itemSelected) 1 else 0)
        return result * 31 + (if (clickListener != null) 1 else 0)
    }

    override fun id(id: Long): StickerTabItemModel {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "StickerTabItemViewModel_{item_StickerTab=" + item + ", itemSelected_Boolean=" + itemSelected +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }

    override fun unbind(view: StickerTabView) {
        // Clearing the listener on unbind stops a recycled view from calling back through this
        // model.
        view.clickListener = null
    }
}
