/*
 * A layer menu for a text layer: it inflates its layout, sends taps on each option button to one
 * callback and shows a color strip whose picks go to a second callback. setItem fills the title, a
 * styled preview and the selected color, then shows either the options scroller or the unlock
 * banner depending on lock state. The click and color handlers read item when they fire, not when
 * they are bound. Because item is lateinit, setItem must run before any of them is triggered.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.ui.ClickBinder
import app.editor.listeners.ColorControllerFactory
import colors.toHexColorString
import databinding.EditorMenuTextBinding
import editormenu.EditorMenuCallbackAdapter
import app.editor.menu.EditorMenuItem
import editormenu.EditorMenuView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import ixvelio.app.remove.melvovan.customview.LayerActionItemView
import textstyle.applyTextStyle

class EditorMenuTextView(
  context: Context, attrs: AttributeSet?
) : EditorMenuView(context, attrs) {
  val binding: EditorMenuTextBinding
  override val scrollView: NestedScrollView
    get() = binding.scroller
  override val outlineView: LayerActionItemView
    get() = binding.btnOutline
  override val shadowView: LayerActionItemView
    get() = binding.btnShadow
  override val adjustView: LayerActionItemView
    get() = binding.optionAdjust
  override val optionLockView: LayerActionItemView
    get() = binding.optionLock
  override val menuItem: EditorMenuItem
    get() = item

  /**
   * Created on first access, which is the setController call in init; the factory value is the
   * initializer lambda handed to lazy.
   */
  private val colorEpoxyController: ColorEpoxyController by lazy(ColorControllerFactory.primary)

  init {
    LayoutInflater.from(context).inflate(R.layout.editor_menu_text, this)
    binding = EditorMenuTextBinding.bind(this)
    // Each option hands the tapped view to the same callback, and the receiver tells actions apart
    // by that view. The callback is read at tap time, so it can be assigned after construction.
    ClickBinder.bindClick(binding.optionEditText) {
      callback?.invoke(it, item)
    }
    ClickBinder.bindClick(binding.optionStyle) {
      callback?.invoke(it, item)
    }
    ClickBinder.bindClick(binding.optionAlignment) {
      callback?.invoke(it, item)
    }
    ClickBinder.bindClick(binding.optionTransform) {
      callback?.invoke(it, item)
    }
    ClickBinder.bindClick(binding.optionDuplicate) {
      callback?.invoke(it, item)
    }
    ClickBinder.bindClick(binding.optionDelete) {
      callback?.invoke(it, item)
    }
    ClickBinder.bindClick(binding.btnShadow) {
      callback?.invoke(it, item)
    }
    ClickBinder.bindClick(binding.optionAdjust) {
      callback?.invoke(it, item)
    }
    ClickBinder.bindClick(binding.btnOutline) {
      callback?.invoke(it, item)
    }
    ClickBinder.bindClick(binding.optionLock) {
      callback?.invoke(it, item)
    }
    ClickBinder.bindClick(binding.btnReset) {
      callback?.invoke(it, item)
    }
    ClickBinder.bindClick(binding.llLockBtnUnlock) {
      callback?.invoke(it, item)
    }

    binding.rvColor.setItemSpacingDp(8)
    binding.rvColor.setController(colorEpoxyController)
    // The controller reports a pick as a color string only, and this lambda pairs it with the
    // current item.
    val onColorSelected = { color: String -> colorCallback?.invoke(item, color) }
    colorEpoxyController.callbacks = (
      EditorMenuCallbackAdapter(
        onColorSelected, this@EditorMenuTextView
      )
    )
  }

  private lateinit var item: EditorMenuTextItem
  var callback: ((View, EditorMenuTextItem) -> Unit)? = null
  var colorCallback: ((EditorMenuTextItem, String) -> Unit)? = null

  fun setItem(item: EditorMenuTextItem) {
    this.item = item

    binding.title.setText(item.title)
    binding.preview.applyTextStyle(
      item.textItem.font, item.textItem.textStyle
    )
    // A stored color of -1 is replaced by a fixed fallback, and only for the preview.
    binding.preview.setTextColor(
      item.textItem.textColor.takeIf { it != -1 } ?: -3355444
    )
    // This uses the raw color, so with -1 the selection is the hex string of -1 while the preview
    // shows the fallback.
    colorEpoxyController.selectedItem = item.textItem.textColor.toHexColorString()
    updateTextOptions()
    updateColorOptions()

    // A locked layer shows the unlock banner instead of the options
    binding.llUnlock.isVisible = item.isLocked
    binding.scroller.isVisible = !item.isLocked
  }

  fun setDoneClickListener(listener: View.OnClickListener) {
    ClickBinder.bindClick(binding.btnDone) {
      listener.onClick(it)
    }
  }
}
