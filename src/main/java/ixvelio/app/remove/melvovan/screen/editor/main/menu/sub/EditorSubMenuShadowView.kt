/*
 * Provides the shadow sub-menu panel, where four preset icons, a color list, three sliders, a
 * direction slider and an on/off switch edit one LayerShadow. applySliderValues copies baseShadow
 * with the values of the controls. The icons apply fixed presets through applyShadow, which first
 * shows a shadow and then reports it. updateShadow records the result in currentShadow and sends
 * it, with inputItem, to callback only when it really differs. setItem has to run first, since
 * inputItem is lateinit and is passed on every report.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider

import app.ui.binding.BackgroundEditBinding
import ixvelio.app.remove.databinding.DrawingToolBinding

import androidx.viewbinding.ViewBindings

import app.editor.menu.EditorMenuItem

import layers.copyLayerWithDefaults
import layers.isNoneShadow

import ixvelio.app.remove.R
import app.editor.listeners.ColorControllerFactory
import editormenu.EditorMenuCallbackAdapter
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import ixvelio.app.remove.melvovan.customview.slider.MiddleSlider
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

import app.ui.onClick as click

import app.ui.util.UiUtils

class EditorSubMenuShadowView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
  lateinit var binding: BackgroundEditBinding
  /**
   * ColorControllerFactory.primary is the lazy initializer, so the controller is built on first
   * access through colorEpoxyController, and init already makes that first access.
   */
  private val colorController = lazy(ColorControllerFactory.primary)
  lateinit var inputItem: EditorMenuItem

  private val colorEpoxyController: ColorEpoxyController
    get() = colorController.value

  /**
   * Receives inputItem and the shadow that was just recorded; while it is null, shadows are still
   * recorded but reported to no one.
   */
  var callback: ((EditorMenuItem, LayerShadow) -> Unit)? = null

  init {
    // Each required child is looked up by id after inflating into this view, and a missing one
    // throws with its resource name, so a layout mismatch fails at construction.
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_shadow, this)
    val icShadowBelow = ViewBindings.findChildViewById(this, R.id.ic_shadow_below) as ImageView?
      ?: throw missingView(R.id.ic_shadow_below)
    val icShadowBelowLeft = ViewBindings.findChildViewById(this, R.id.ic_shadow_below_left) as ImageView?
      ?: throw missingView(R.id.ic_shadow_below_left)
    val icShadowBelowRight = ViewBindings.findChildViewById(this, R.id.ic_shadow_below_right) as ImageView?
      ?: throw missingView(R.id.ic_shadow_below_right)
    val icShadowRight = ViewBindings.findChildViewById(this, R.id.ic_shadow_right) as ImageView?
      ?: throw missingView(R.id.ic_shadow_right)
    val rvColor = ViewBindings.findChildViewById(this, R.id.rv_color) as EpoxyRecyclerView?
      ?: throw missingView(R.id.rv_color)
    val scroller = ViewBindings.findChildViewById(this, R.id.scroller) as NestedScrollView?
      ?: throw missingView(R.id.scroller)
    val sliderBlur = ViewBindings.findChildViewById(this, R.id.slider_blur) as Slider?
      ?: throw missingView(R.id.slider_blur)
    val sliderDirection = ViewBindings.findChildViewById(this, R.id.slider_direction) as MiddleSlider?
      ?: throw missingView(R.id.slider_direction)
    val sliderDistance = ViewBindings.findChildViewById(this, R.id.slider_distance) as Slider?
      ?: throw missingView(R.id.slider_distance)
    val sliderIntensity = ViewBindings.findChildViewById(this, R.id.slider_intensity) as Slider?
      ?: throw missingView(R.id.slider_intensity)
    val viewTopView = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.view_top)
      ?: throw missingView(R.id.view_top)
    val viewTop = DrawingToolBinding.bind(viewTopView)
    binding = BackgroundEditBinding(
      this,
      icShadowBelow,
      icShadowBelowLeft,
      icShadowBelowRight,
      icShadowRight,
      rvColor,
      scroller,
      sliderBlur,
      sliderDirection,
      sliderDistance,
      sliderIntensity,
      viewTop
    )

    viewTop.toolView.text = context.getString(R.string.edit_layer_add_shadow_title)
    rvColor.setItemSpacingDp(8)
    rvColor.setController(colorEpoxyController)

    // Picking a color rebuilds the shadow from the controls and the new selection, and it also
    // turns the switch on.
    colorEpoxyController.callbacks = EditorMenuCallbackAdapter({ applySliderValues() })
    // While the shadow is off, a preset click does not apply the preset. Instead it turns the
    // shadow on from the slider values through applyIfEnabled.
    icShadowBelow.click { applyIfEnabled { applyShadow(LayerShadow.Below) } }
    icShadowRight.click { applyIfEnabled { applyShadow(LayerShadow.Right) } }
    icShadowBelowRight.click { applyIfEnabled { applyShadow(LayerShadow.BelowRight) } }
    icShadowBelowLeft.click { applyIfEnabled { applyShadow(LayerShadow.BelowLeft) } }
    // Reset applies baseShadow whether the shadow is on or off, updating both the controls and the
    // callback.
    viewTop.btnReset.click { applyShadow(baseShadow) }

    // The fromUser checks keep the value writes made by showShadow from looping back into
    // applySliderValues.
    sliderIntensity.addOnChangeListener { _, _, fromUser -> if (fromUser) applySliderValues() }
    sliderBlur.addOnChangeListener { _, _, fromUser -> if (fromUser) applySliderValues() }
    sliderDistance.addOnChangeListener { _, _, fromUser -> if (fromUser) applySliderValues() }
    // The direction slider reports through MiddleSlider's own listener list, and each change it
    // reports rebuilds the shadow.
    sliderDirection.changeListeners.add { applySliderValues() }

    // The switch is read after the click: checked rebuilds the shadow from the controls, and
    // unchecked reports LayerShadow.None.
    viewTop.switchOnOff.click {
      if (viewTop.switchOnOff.isChecked) applySliderValues() else updateShadow(LayerShadow.None)
    }
  }

  /**
   * Serves as the template for slider edits; the fields not set in applySliderValues, such as id,
   * come from here.
   */
  var baseShadow: LayerShadow = LayerShadow.BelowRight
  var currentShadow: LayerShadow = LayerShadow.None

  /**
   * Used when the item has no shadow yet. Text items get BelowRight with distance 10, and other
   * items get BelowRight unchanged.
   */
  private fun setDefaultItemIfInputNone(layerItem: EditorMenuItem) {
    val shadow = if (layerItem is EditorMenuTextItem) {
      LayerShadow.BelowRight.copy(
        distance = 10f
      )
    } else {
      LayerShadow.BelowRight
    }
    inputItem = layerItem.copyLayerWithDefaults(
      shadow = shadow
    )
    // currentShadow keeps the item's own none shadow, so applyShadow below reports the shadow of
    // the copied item whenever it differs from none.
    currentShadow = layerItem.shadow
    applyShadow(inputItem.shadow)
  }

  /**
   * An item that already has a shadow is only displayed, and nothing is reported until the user
   * edits it.
   */
  private fun setItemNormal(item: EditorMenuItem) {
    inputItem = item
    currentShadow = item.shadow
    showShadow(item.shadow)
  }

  /**
   * Shows a shadow and then reports it. The order does not matter for updateShadow, but showShadow
   * alone never notifies.
   */
  fun applyShadow(shadow: LayerShadow) {
    showShadow(shadow)
    updateShadow(shadow)
  }

  /**
   * Builds a shadow from the current controls and falls back to baseShadow's color when nothing is
   * picked. Intensity and blur are truncated, so 33.9 becomes 33, while distance and direction
   * keep their float values.
   */
  fun applySliderValues() {
    binding.innerBinding.switchOnOff.isChecked = true
    val intensity = binding.saturationSlider.value.toInt()
    val blur = binding.brightnessSlider.value.toInt()
    val selectedColorString = colorEpoxyController.selectedItem
    val selectedColor =
      if (selectedColorString != null) Color.parseColor(selectedColorString) else baseShadow.color

    // The copy does not touch the icons, and since its other fields come from baseShadow, its id
    // is baseShadow's id.
    val shadow = baseShadow.copy(
      intensity = intensity,
      blur = blur,
      color = selectedColor,
      distance = binding.contrastSlider.value,
      direction = binding.middleSlider.value
    )
    updateShadow(shadow)
  }

  // While the shadow is off, any change first switches it on using the slider values.
  fun applyIfEnabled(action: () -> Unit) {
    if (isNoneShadow(currentShadow)) {
      applySliderValues()
    } else {
      action.invoke()
    }
  }

  // Notifies the callback only on a real change; two "none" shadows count as the same.
  fun updateShadow(shadow: LayerShadow) {
    val noChange = isNoneShadow(currentShadow) && isNoneShadow(shadow)
    val isChanged = currentShadow != shadow && !noChange
    // The new shadow is stored even when nothing is reported, so the next call compares against
    // it.
    currentShadow = shadow
    if (isChanged) {
      callback?.invoke(inputItem, shadow)
    }
  }

  fun showShadow(shadow: LayerShadow) {
    // Moves every control to the shadow without notifying the callback.
    binding.innerBinding.switchOnOff.isChecked = !isNoneShadow(shadow)
    // Icons are matched by id as the binding holds them (topIcon is Below, bottomIcon Right, ...).
    binding.topIcon.isSelected = shadow.id == LayerShadow.Below.id
    binding.bottomIcon.isSelected = shadow.id == LayerShadow.Right.id
    binding.rightIcon.isSelected = shadow.id == LayerShadow.BelowRight.id
    binding.leftIcon.isSelected = shadow.id == LayerShadow.BelowLeft.id

    binding.brightnessSlider.value =
      UiUtils.clampOrMidpoint(shadow.blur, 0f, 100f)
    binding.saturationSlider.value =
      UiUtils.clampOrMidpoint(shadow.intensity, 0f, 100f)
    // Distance is truncated before it is passed with the range of 0 to 100, so 10.6 is shown as
    // 10.
    binding.contrastSlider.value =
      UiUtils.clampOrMidpoint(
        shadow.distance.toInt(),
        0f,
        100f
      )
    // Direction is the one signed value, passed with a range of -100 to 100, so a shadow with
    // direction -40.5 is shown at -40.
    binding.middleSlider.value =
      UiUtils.clampOrMidpoint(
        shadow.direction.toInt(),
        -100f,
        100f
      )

    // For a none shadow the color list keeps its current selection, so switching back on reuses
    // that color.
    if (!isNoneShadow(shadow)) {
      colorEpoxyController.selectedItem = UiUtils.toHexColorString(shadow.color)
    }
  }

  /**
   * The listener is always called with true.
   */
  fun setDoneClickListener(listener: (Boolean) -> Unit) {
    binding.innerBinding.btnDone.click {
      listener.invoke(true)
    }
  }

  /**
   * Must run before any control is used, since every report passes the lateinit inputItem to the
   * callback.
   */
  fun setItem(menuItem: EditorMenuItem) {
    if (!isNoneShadow(menuItem.shadow)) setItemNormal(menuItem)
    else setDefaultItemIfInputNone(menuItem)
  }
}
