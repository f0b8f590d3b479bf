/*
 * Epoxy model that binds a Template, a column count, an optional dimension ratio, a selection flag
 * and a click listener onto a ResizeItemView, then sizes and renders that view. Setters store
 * values on the model, and addTo checks that item and gridCol were set. The plain bind copies
 * every value onto the view, while the diffing bind copies only the values that differ from the
 * previous model. handlePostBind then reads those values back from the view to apply ratios,
 * width, thumbnail, title and tint, so the view's fields must be assigned before it runs. equals,
 * hashCode and the diffing bind compare the listener only by whether it is null.
 */
package ixvelio.app.remove.melvovan.screen.editor.resize

import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import app.media.dpToPx
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import app.onboarding.UiHelpers.getStringResourceByName as getStringByIdName
import java.util.BitSet
import kotlin.math.ceil
import kotlin.math.max

/**
 * Epoxy model for a [ResizeItemView].
 */
public class ResizeAspectItemModel : EpoxyModel<ResizeItemView>(),
 GeneratedModel<ResizeItemView> {
  /**
   * Bits 0, 1 and 2 record that item, gridCol and itemSelected were set; addTo checks only bits 0
   * and 1.
   */
  private val requiredFlags = BitSet(5)

  public var item: Template? = null

    /**
     * Sets the required bit and calls onMutation so Epoxy can detect a change made after the model
     * was added to a controller.
     */
    public fun item(`value`: Template) {
        this.requiredFlags[0] = true
        onMutation()
        this.item = value
    }

        public fun item(): Template? = item

  public var gridCol: String? = null

    public fun gridCol(`value`: String) {
        this.requiredFlags[1] = true
        onMutation()
        this.gridCol = value
    }

        public fun gridCol(): String? = gridCol

  public var maxDimension: String? = null

    /**
     * Optional value: it sets no required bit and calls no onMutation. When null, handlePostBind
     * gives the container the same ratio as the preview.
     */
    public fun maxDimension(`value`: String?) {
        this@ResizeAspectItemModel.maxDimension = value
    }

        public fun maxDimension(): String? = maxDimension

  public var itemSelected: Boolean = false

    public fun itemSelected(`value`: Boolean) {
        this.requiredFlags[2] = true
        onMutation()
        this.itemSelected = value
    }

        public fun itemSelected(): Boolean = itemSelected

  public var clickListener: View.OnClickListener? = null

    /**
     * Optional like maxDimension: no required bit and no onMutation call.
     */
    public fun clickListener(clickListener: View.OnClickListener?) {
        this@ResizeAspectItemModel.clickListener = clickListener
    }

        public fun clickListener(): View.OnClickListener? = clickListener

  /**
   * Throws IllegalStateException when gridCol or item was never set, because bind dereferences
   * both with !!.
   */
  public override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    if (!requiredFlags.get(1)) {
      throw IllegalStateException("A value is required for setGridCol")
    }
    if (!requiredFlags.get(0)) {
      throw IllegalStateException("A value is required for setItem")
    }
  }

  public override fun bind(view: ResizeItemView): Unit {
    super.bind(view) 
    view.clickListener = clickListener
    view.maxDimension = maxDimension
    view.gridCol = gridCol!!
    view.itemSelected = itemSelected
    view.item = item!!
  }

  public override fun bind(view: ResizeItemView, previousModel: EpoxyModel<*>): Unit {
    super.bind(view) 
    // A previous model of another type gives nothing to compare, so every value is copied.
    if (!(previousModel is ResizeAspectItemModel)) {
      view.clickListener = clickListener
      view.maxDimension = maxDimension
      view.gridCol = gridCol!!
      view.itemSelected = itemSelected
      view.item = item!!
    } else {
      val that = previousModel
      // Only a switch between null and non-null counts as a change, which is the same rule that
      // equals and hashCode use.
      var clickListener_changed = !((clickListener == null) == (that.clickListener == null))
      if (clickListener_changed) {
        view.clickListener = clickListener
      }
      var maxDimension_changed = !(maxDimension == that.maxDimension)
      if (maxDimension_changed) {
        view.maxDimension = maxDimension
      }
      var gridCol_changed = !(gridCol == that.gridCol)
      if (gridCol_changed) {
        view.gridCol = gridCol!!
      }
      var itemSelected_changed = !(itemSelected == that.itemSelected)
      if (itemSelected_changed) {
        view.itemSelected = itemSelected
      }
      var item_changed = !(item == that.item)
      if (item_changed) {
        view.item = item!!
      }
    }
  }

  /**
   * Built in code at full width with wrapped height; handlePostBind may replace the width.
   */
  public override fun buildView(parent: ViewGroup): ResizeItemView =
      ResizeItemView(parent.context, null).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
      }

  public override fun getViewType(): Int = 0

  /**
   * The view comes from buildView, so there is no layout resource to return.
   */
  public override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  /**
   * Drops the listener reference from the view when the holder is unbound.
   */
  public override fun unbind(view: ResizeItemView): Unit {
    super.unbind(view) 
    view.clickListener = null
  }

  public override fun toString(): String = "ResizeAspectItemViewModel_{" + 
      "item_Template=" + item +
      ", gridCol_String=" + gridCol +
      ", maxDimension_String=" + maxDimension +
      ", itemSelected_Boolean=" + itemSelected +
      ", clickListener_OnClickListener=" + clickListener +
      "}" +
      super.toString()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ResizeAspectItemModel) return false
    if (!super.equals(other)) return false

    if (item != other.item) return false
    if (gridCol != other.gridCol) return false
    if (maxDimension != other.maxDimension) return false
    if (itemSelected != other.itemSelected) return false
    if ((clickListener == null) != (other.clickListener == null)) return false

    return true
  }

  /**
   * Uses the same fields as equals, with the listener reduced to 1 or 0 by nullness, so equal
   * models hash alike.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode() * 28629151
    result = (result + (item?.hashCode() ?: 0)) * 31
    result = (result + (gridCol?.hashCode() ?: 0)) * 31
    result = (result + (maxDimension?.hashCode() ?: 0)) * 31 + (if (itemSelected) 1 else 0)
    result = result * 31 + (if (clickListener != null) 1 else 0)
    return result
  }

  public override fun id(id: Long): ResizeAspectItemModel = super.id(id) as ResizeAspectItemModel

  /**
   * Returning the full span count makes each item take a whole row in a grid layout.
   */
  public override fun getSpanSize(totalSpanSize: Int, position: Int, itemCount: Int): Int =
      totalSpanSize

  // Sizes the preview to the template ratio and the item to the grid column count, then renders thumbnail, title and tint.
  override fun handlePostBind(view: ResizeItemView, position: Int): Unit {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // The original template always gets a square preview. Any other template uses its ratio scaled
    // by 100 and truncated: 0.5625 gives "56:100", and 0.1 is first raised to 0.25, giving
    // "25:100".
    val ratio = if (view.item.id == "Template_Original_Id") {
      "1:1"
    } else {
      "${(max(view.item.aspectRatio.ratio, 0.25f) * 100).toInt()}:100"
    }
    val binding = view.binding
    binding.previewContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
      dimensionRatio = ratio
    }
    binding.container.updateLayoutParams<ConstraintLayout.LayoutParams> {
      // A non-null maxDimension replaces the preview ratio for the outer container.
      dimensionRatio = view.maxDimension ?: ratio
    }
    val gridCol = view.gridCol
    val itemRatio = view.item.aspectRatio.ratio
    // When gridCol does not parse as a number, size is null and the view keeps its current width.
    val columns = gridCol.toFloatOrNull()
    val size = if (columns != null) {
      // Example: with a 1080 px screen, 48 px edge padding and 36 px spacing, 3 columns give (1080
      // − 96 − 72) / 3 = 304 px, and 3.5 columns give (1080 − 48 − 3 × 36) / 3.5 = 264 px.
      val screenWidth = Resources.getSystem().displayMetrics.widthPixels
      val edgePadding = dpToPx(16f)
      val spacing = dpToPx(12f)
      // A whole column count leaves padding on both edges, a fractional one only on the leading edge.
      val itemWidth = (screenWidth - (if (columns == columns.toInt().toFloat()) 2 else 1) * edgePadding -
          (ceil(columns) - 1) * spacing) / columns
      Pair(itemWidth.toInt(), (itemWidth / itemRatio).toInt())
    } else {
      null
    }
    if (size != null) {
      view.updateLayoutParams {
        width = size.first
      }
    }
    view.isSelected = view.itemSelected
    // The original template swaps in a separate view instead of the thumbnail. A null
    // optimizeThumbnailUrl leaves the thumbnail view without a new load.
    if (view.item.id == "Template_Original_Id") {
      binding.viewThumbnail.visibility = View.GONE
      binding.viewOriginal.visibility = View.VISIBLE
    } else {
      binding.viewThumbnail.visibility = View.VISIBLE
      binding.viewOriginal.visibility = View.GONE
      val optimizeThumbnailUrl = view.item.optimizeThumbnailUrl
      if (optimizeThumbnailUrl != null) {
        binding.viewThumbnail.load(optimizeThumbnailUrl) {
          placeholder(R.drawable.ic_image_place_holder)
        }
      }
    }
    // Prefers the string resource named by titleIdName, then the template title, then an empty
    // string.
    binding.title.text = getStringByIdName(view.context, view.item.titleIdName) ?: view.item.title ?: ""
    // Starting from null means an unselected or non-qualifying item clears any tint left by an
    // earlier bind of a recycled view.
    var tint: ColorStateList? = null
    if (view.itemSelected) {
      if (view.item.id == "Template_Original_Id" || view.item.isThumbnailTintValid()) {
        tint = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.blue))
      }
    }
    binding.viewThumbnail.imageTintList = tint
    binding.viewOriginal.imageTintList = tint
    view.setOnClickListener(view.clickListener)
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    view: ResizeItemView,
    position: Int,
  ): Unit {
    // Fails if the model was modified between being added to the controller and being bound.
    validateStateHasNotChangedSinceAdded(
      "The model was changed between being added to the controller and being bound.",
      position
    )
  }
}
