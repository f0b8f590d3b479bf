/*
 * Provides the outline sub-menu panel, where a color list, two sliders and an on/off switch edit
 * one LayerOutline. The controls are turned into an outline by applySliderValues, which copies
 * baseOutline with the chosen size, blur and color. showOutline only moves the controls to an
 * outline. updateOutline records it in currentOutline and sends the change, together with
 * inputItem, to callback. setItem must run before the user touches anything, because inputItem is
 * lateinit and is passed on every report.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider

import ixvelio.app.remove.databinding.DrawingToolBinding
import ixvelio.app.remove.databinding.SliderPanelBinding

import androidx.viewbinding.ViewBindings

import app.editor.menu.EditorMenuItem

import layers.copyLayerWithDefaults
import layers.isNoneOutline

import ixvelio.app.remove.R
import app.editor.listeners.ColorControllerFactory
import editormenu.EditorMenuCallbackAdapter
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline

import app.ui.onClick as click

import app.ui.util.UiUtils

import kotlin.math.min

class EditorSubMenuOutlineView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
  lateinit var binding: SliderPanelBinding
  /**
   * ColorControllerFactory.primary is the lazy initializer, so the controller is built on first
   * access through colorEpoxyController, and init already makes that first access.
   */
  private val colorController = lazy(ColorControllerFactory.primary)
  lateinit var inputItem: EditorMenuItem

  private val colorEpoxyController: ColorEpoxyController
    get() = colorController.value

  /**
   * Receives inputItem and the outline that was just recorded; while it is null, outlines are
   * still recorded but reported to no one.
   */
  var callback: ((EditorMenuItem, LayerOutline) -> Unit)? = null

  init {
    // Each required child is looked up by id after inflating into this view, and a missing one
    // throws with its resource name, so a layout mismatch fails at construction.
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_outline, this)
    val rvColor = ViewBindings.findChildViewById(this, R.id.rv_color) as EpoxyRecyclerView?
      ?: throw missingView(R.id.rv_color)
    val scroller = ViewBindings.findChildViewById(this, R.id.scroller) as NestedScrollView?
      ?: throw missingView(R.id.scroller)
    val sliderBlur = ViewBindings.findChildViewById(this, R.id.slider_blur) as Slider?
      ?: throw missingView(R.id.slider_blur)
    val sliderSize = ViewBindings.findChildViewById(this, R.id.slider_size) as Slider?
      ?: throw missingView(R.id.slider_size)
    val viewTopView = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.view_top)
      ?: throw missingView(R.id.view_top)
    val viewTop = DrawingToolBinding.bind(viewTopView)
    binding = SliderPanelBinding(this, rvColor, scroller, sliderBlur, sliderSize, viewTop)

    viewTop.toolView.text = context.getString(R.string.edit_layer_add_outline_title)
    rvColor.setItemSpacingDp(8)
    rvColor.setController(colorEpoxyController)

    // Picking a color rebuilds the outline from the sliders and the new selection, and through
    // applySliderValues it also turns the switch on.
    colorEpoxyController.callbacks = EditorMenuCallbackAdapter({ applySliderValues() })

    // Reset first moves the controls to baseOutline and then reports it, because showOutline on
    // its own never notifies the callback.
    viewTop.btnReset.click {
      showOutline(baseOutline)
      updateOutline(baseOutline)
    }
    // The fromUser check keeps the value writes made by showOutline from looping back into
    // applySliderValues.
    sliderSize.addOnChangeListener { _, _, fromUser -> if (fromUser) applySliderValues() }
    sliderBlur.addOnChangeListener { _, _, fromUser -> if (fromUser) applySliderValues() }
    // The switch is read after the click: checked rebuilds the outline from the current controls,
    // and unchecked reports LayerOutline.None.
    viewTop.switchOnOff.click {
      if (viewTop.switchOnOff.isChecked) applySliderValues() else updateOutline(LayerOutline.None)
    }
  }

  /**
   * Serves as the template for slider edits; applySliderValues replaces only size, blur and color,
   * so its other fields pass through unchanged.
   */
  var baseOutline: LayerOutline = LayerOutline.Default
  var currentOutline: LayerOutline = LayerOutline.None

  /**
   * Used when the item has no outline yet. Text items get a third of the text size capped at 8: a
   * size of 18 gives 6, and 30 gives 10, which is cut to 8. Other items get LayerOutline.Default
   * as is.
   */
  private fun setDefaultItemIfInputNone(layerItem: EditorMenuItem) {
    val outline = if (layerItem is EditorMenuTextItem) {
      LayerOutline.Default.copy(
        size = min(
          8,
          layerItem.textItem.textSize.toInt() / 3
        )
      )
    } else {
      LayerOutline.Default
    }
    inputItem = layerItem.copyLayerWithDefaults(
      outline = outline
    )
    // currentOutline keeps the item's own none outline, so updateOutline below sees a difference
    // and reports the default outline as a change.
    currentOutline = layerItem.outline
    showOutline(outline)
    updateOutline(outline)
  }

  /**
   * An item that already has an outline is only displayed, and nothing is reported until the user
   * edits it.
   */
  private fun setItemNormal(item: EditorMenuItem) {
    inputItem = item
    currentOutline = item.outline
    showOutline(currentOutline)
  }

  /**
   * Builds an outline from the current controls and falls back to baseOutline's color when nothing
   * is picked. Slider floats are truncated, so 12.7 becomes 12.
   */
  fun applySliderValues() {
    binding.nestedBinding.switchOnOff.isChecked = true
    val selectedColorString = colorEpoxyController.selectedItem
    val selectedColor =
      if (selectedColorString != null) Color.parseColor(selectedColorString) else baseOutline.color
    val size = binding.sizeSlider.value.toInt()
    // opacitySlider is the slider that showOutline fills from blur, so its value is read back as
    // blur here.
    val blur = binding.opacitySlider.value.toInt()
    updateOutline(baseOutline.copy(size = size, blur = blur, color = selectedColor))
  }

  // Notifies the callback only on a real change; two "none" outlines count as the same.
  fun updateOutline(outline: LayerOutline) {
    val noChange = currentOutline.isNoneOutline && outline.isNoneOutline
    val isChanged = currentOutline != outline && !noChange
    // The new outline is stored even when nothing is reported, so the next call compares against
    // it.
    currentOutline = outline
    if (isChanged) {
      callback?.invoke(inputItem, outline)
    }
  }

  /**
   * Moves the controls to an outline without notifying the callback; blur and size are passed with
   * the slider range of 0 to 100.
   */
  fun showOutline(outline: LayerOutline) {
    binding.nestedBinding.switchOnOff.isChecked = !outline.isNoneOutline
    binding.opacitySlider.value =
      UiUtils.clampOrMidpoint(outline.blur, 0f, 100f)
    binding.sizeSlider.value =
      UiUtils.clampOrMidpoint(outline.size, 0f, 100f)
    // For a none outline the color list keeps its current selection, so switching back on reuses
    // that color.
    if (!outline.isNoneOutline) {
      colorEpoxyController.selectedItem = UiUtils.toHexColorString(outline.color)
    }
  }

  /**
   * The listener is always called with true.
   */
  fun setDoneClickListener(listener: (Boolean) -> Unit) {
    binding.nestedBinding.btnDone.click {
      listener.invoke(true)
    }
  }

  /**
   * Must run before any control is used, since every report passes the lateinit inputItem to the
   * callback.
   */
  fun setItem(menuItem: EditorMenuItem) {
    if (menuItem.outline.isNoneOutline) setDefaultItemIfInputNone(menuItem)
    else setItemNormal(menuItem)
  }
}
