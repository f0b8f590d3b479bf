/*
 * Provides the transform sub-menu panel, which flips and rotates a menu item and reports each
 * result through callback. It holds two items: inputItem is the item as it was given, and
 * currentItem is the latest reported one. Flip and rotate buttons build on currentItem, while
 * reset and switching off report inputItem. notifyItemChanged stores whatever it reports as
 * currentItem, so transforms accumulate click by click. setItem must run before any click, as both
 * items are lateinit.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import ixvelio.app.remove.databinding.DrawingToolBinding
import app.ui.binding.LayerPanelBinding

import androidx.viewbinding.ViewBindings

import app.editor.menu.EditorMenuItem
import layers.flippedHorizontally
import layers.flippedVertically
import layers.rotatedBy

import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.LayerActionItemView
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo

import app.ui.onClick as click

import kotlin.math.abs

class EditorSubMenuTransformView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

  lateinit var binding: LayerPanelBinding

  init {
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_transform, this)
    val scroller = ViewBindings.findChildViewById(this, R.id.scroller) as NestedScrollView?
      ?: throw missingView(R.id.scroller)
    val transform90 = ViewBindings.findChildViewById(this, R.id.transform_90) as LayerActionItemView?
      ?: throw missingView(R.id.transform_90)
    val transformFlipHorizontal =
      ViewBindings.findChildViewById(this, R.id.transform_flip_horizontal) as LayerActionItemView?
        ?: throw missingView(R.id.transform_flip_horizontal)
    val transformFlipVertical =
      ViewBindings.findChildViewById(this, R.id.transform_flip_vertical) as LayerActionItemView?
        ?: throw missingView(R.id.transform_flip_vertical)
    val viewTopView = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.view_top)
      ?: throw missingView(R.id.view_top)
    val viewTop = DrawingToolBinding.bind(viewTopView)
    binding = LayerPanelBinding(
      this,
      scroller,
      transform90,
      transformFlipHorizontal,
      transformFlipVertical,
      viewTop
    )
    viewTop.toolView.text = context.getString(R.string.common_transform)

    // Each click transforms currentItem rather than inputItem, so two horizontal flips report an
    // item flipped twice.
    transformFlipHorizontal.click { notifyItemChanged(currentItem.flippedHorizontally()) }
    transformFlipVertical.click { notifyItemChanged(currentItem.flippedVertically()) }
    transform90.click { notifyItemChanged(currentItem.rotatedBy(90f)) }
    // Reset reports the original item, which also becomes currentItem again.
    viewTop.btnReset.click { notifyItemChanged(inputItem) }
    // Unchecking reports inputItem and stores it as currentItem, so checking again afterwards
    // reports that untransformed item.
    viewTop.switchOnOff.click {
      notifyItemChanged(if (viewTop.switchOnOff.isChecked) currentItem else inputItem)
    }
  }

  lateinit var inputItem: EditorMenuItem
  lateinit var currentItem: EditorMenuItem
  var callback: ((EditorMenuItem) -> Unit)? = null
  var transformInfo: LayerTransformInfo = LayerTransformInfo()

  fun setDoneClickListener(listener: (Boolean) -> Unit) {
    binding.innerBinding.btnDone.click {
      listener.invoke(true)
    }
  }

  /**
   * Every report replaces currentItem, and the callback always sees the stored item.
   */
  private fun notifyItemChanged(item: EditorMenuItem) {
    currentItem = item
    callback?.invoke(currentItem)
  }

  /**
   * Starts from the given item with the switch checked, and reports nothing until a button is
   * used.
   */
  fun setItem(item: EditorMenuItem) {
    this.inputItem = item
    this.currentItem = item
    this.binding.innerBinding.switchOnOff.isChecked = true
  }

  companion object {
    // True when the rotation is roughly a quarter or three-quarter turn.
    fun isRotatedQuarter(rotation: Float): Boolean {
      // Only the size of the angle counts, and both ends are inclusive. For example, -90 and 270
      // give true, 180 gives false, and 45 gives true. Angles beyond 315, such as 450, give false.
      val absRotation = abs(rotation)
      return absRotation in 45f..135f || absRotation in 225f..315f
    }
  }
}
