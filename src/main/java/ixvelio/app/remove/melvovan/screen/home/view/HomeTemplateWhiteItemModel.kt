/*
 * Epoxy model that holds a Template, a grid column string, an optional ratio override and a click
 * listener, and copies them onto a HomeTemplateEmptyItemView built in code. addTo rejects the
 * model unless the item and grid column bits in assignedAttributes are set. bind copies the
 * fields, and when a previous model of the same class is given it copies only the ones that
 * differ. handlePostBind then reads the bound values back from the view to set the ratios and
 * width, load the thumbnail, and set the title and click listener. equals and hashCode cover the
 * same four fields, with the listener judged only by whether it is present.
 */
package ixvelio.app.remove.melvovan.screen.home.view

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
import com.bumptech.glide.c_2
import app.onboarding.UiHelpers.getStringResourceByName
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import java.util.BitSet

class HomeTemplateWhiteItemModel : EpoxyModel<HomeTemplateEmptyItemView>(),
    GeneratedModel<HomeTemplateEmptyItemView> {
    /**
     * Whatever assigns item or gridCol must also set its bit here, since addTo checks only these
     * bits and not the values.
     */
    @JvmField val assignedAttributes = BitSet(4)

    @JvmField var item: Template? = null

    /**
     * Also parsed as the span count in handlePostBind, which falls back to 2 when the string is
     * not a number.
     */
    @JvmField var gridCol: String? = null

    /**
     * Ratio string for the outer container; when null the container takes the same ratio as the
     * preview container.
     */
    @JvmField var maxDimension: String? = null

    @JvmField var clickListener: View.OnClickListener? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Bit 0 tracks the item, bit 1 the grid column
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setGridCol")
        }
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun bind(view: HomeTemplateEmptyItemView) {
        view.clickListener = clickListener
        view.maxDimension = maxDimension
        // The `!!` throws if gridCol is null even though its bit was set, because addTo never
        // checks the value itself.
        view.gridCol = gridCol!!
        view.item = item!!
    }

    override fun bind(view: HomeTemplateEmptyItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is HomeTemplateWhiteItemModel) {
            view.clickListener = clickListener
            view.maxDimension = maxDimension
            view.gridCol = gridCol!!
            view.item = item!!
        } else {
            // Only null-ness is compared, as in equals, so swapping one non-null listener for
            // another leaves the view's listener unchanged.
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (maxDimension != previouslyBoundModel.maxDimension) {
                view.maxDimension = maxDimension
            }
            if (gridCol != previouslyBoundModel.gridCol) {
                view.gridCol = gridCol!!
            }
            if (item != previouslyBoundModel.item) {
                view.item = item!!
            }
        }
    }

    override fun buildView(parent: ViewGroup): HomeTemplateEmptyItemView =
        HomeTemplateEmptyItemView(parent.getContext(), null).apply {
            layoutParams =
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
        }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is HomeTemplateWhiteItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (item != other.item) {
            return false
        }
        if (gridCol != other.gridCol) {
            return false
        }
        if (maxDimension != other.maxDimension) {
            return false
        }
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Returning the full span count makes each item fill a whole grid row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun getViewType(): Int = 0

    override fun handlePostBind(view: HomeTemplateEmptyItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.run {
            binding.previewContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The preview container always gets the ratio derived from the item, whatever
                // maxDimension holds.
                dimensionRatio = c_2.m0(view.item)
            }
            binding.container.updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = view.maxDimension ?: c_2.m0(view.item)
            }

            val moreItem = HomeTemplateUtils.moreItem

            val containerSize = HomeTemplateUtils.calculateItemSize(view.gridCol, c_2.l0(view.item))
            // A null size leaves the width from buildView, which is MATCH_PARENT.
            containerSize?.let {
                updateLayoutParams<ViewGroup.LayoutParams> { width = it.first.toInt() }
            }

            // Example: on a 1080 px wide screen, gridCol "3" gives targetSize 360, and a
            // non-numeric gridCol falls back to 2 and gives 540. The width comes from the whole
            // display, not from the parent.
            val spanCount = view.gridCol.toFloatOrNull() ?: 2f
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val targetSize = (screenWidth / spanCount).toInt()

            val rawUrl = view.item.optimizeThumbnailUrl

            // A non-blank URL is loaded with Coil behind a placeholder and the thumbnail is sized
            // to cornerRadiusPx on both sides. Otherwise the thumbnail fills its parent and
            // loadThumbnail supplies a URI through the callback.
            if (rawUrl != null && rawUrl.isNotBlank()) {
                binding.viewThumbnail.load(rawUrl) {
                    placeholder(R.drawable.ic_image_place_holder)
                }
                binding.viewThumbnail.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = view.cornerRadiusPx
                    height = view.cornerRadiusPx
                }
            } else {
                binding.viewThumbnail.updateLayoutParams<ViewGroup.LayoutParams>{
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                HomeTemplateUtils.loadThumbnail(
                    view,
                    view.item,
                    targetSize,
                ) { uri ->
                    view.binding.viewThumbnail.setImageURI(uri)
                }
            }

            // Resolution order: the string resource named by titleIdName, then the raw title, then
            // an empty string.
            val title =
                getStringResourceByName(view.context, view.item.titleIdName)
                    ?: view.item.title
                    ?: ""

            binding.title.apply {
                // GONE rather than INVISIBLE, so a blank title takes up no space.
                visibility = if (title.isBlank()) View.GONE else View.VISIBLE
                text = title
            }
            // Uses the listener already on the view, so it follows whatever bind assigned or kept.
            setOnClickListener(view.clickListener)
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: HomeTemplateEmptyItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position,
        )
    }

    override fun hashCode(): Int {
        // Mixes the four fields into the superclass hash. The listener adds only 1 or 0 so that
        // the result stays consistent with equals.
        val base = super.hashCode() * 28629151
        val withItem = (base + (item?.hashCode() ?: 0)) * 31
        val withGridCol = (withItem + (gridCol?.hashCode() ?: 0)) * 31
        return (withGridCol + (maxDimension?.hashCode() ?: 0)) * 31 + (if (clickListener != null) 1 else 0)
    }

    override fun id(id: Long): HomeTemplateWhiteItemModel {
        super.id(id)
        return this
    }

    override fun toString(): String =
        "HomeTemplateWhiteItemViewModel_{item_Template=$item, gridCol_String=$gridCol, maxDimension_String=" +
            "$maxDimension, clickListener_OnClickListener=$clickListener}" + super.toString()

    override fun unbind(view: HomeTemplateEmptyItemView) {
        // Only the listener is cleared; item, gridCol and maxDimension stay on the view until the
        // next bind.
        view.clickListener = null
    }
}
