/*
 * Shows the options panel for the selected image layer. setItem binds an EditorMenuImageItem into
 * the inflated layout. Button taps go to callback as Action values, and picks from the color list
 * go to colorCallback. The current item lives in a lateinit field that menuItem exposes to
 * EditorMenuView, so setItem must run before menuItem is read.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import callbacks.BrushSizeCallback
import coil.load
import ixvelio.app.remove.databinding.EditorMenuImageBinding as EditorLayerBinding
import editormenu.EditorMenuCallbackAdapter as EditorMenuColorCallbacks
import app.editor.menu.EditorMenuItem
import editormenu.EditorMenuView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import ixvelio.app.remove.melvovan.customview.LayerActionItemView
import app.ui.onClick
import app.editor.listeners.ColorControllerFactory

class EditorMenuImageView(
    context: Context,
    attrs: AttributeSet?
) : EditorMenuView(context, attrs) {

    /**
     * Inflated with this view as parent, so the layout's views become its children. This
     * initializer runs before the init block below, so binding is ready there.
     */
    val binding: EditorLayerBinding = EditorLayerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These getters hand EditorMenuView its concrete views from the binding.
     */
    override val adjustView: LayerActionItemView
        get() = binding.optionAdjust
    override val shadowView: LayerActionItemView
        get() = binding.btnShadow
    override val outlineView: LayerActionItemView
        get() = binding.btnOutline
    override val optionLockView: LayerActionItemView
        get() = binding.optionLock
    override val scrollView: NestedScrollView
        get() = binding.scroller
    /**
     * Reading menuItem before the first setItem throws UninitializedPropertyAccessException.
     */
    private lateinit var item: EditorMenuImageItem
    override val menuItem: EditorMenuItem
        get() = item

    /**
     * Receives an Action for each button tap; while it is null, taps do nothing.
     */
    var callback: BrushSizeCallback? = null
    /**
     * Gets onStable with the picked color from the color list. It is read at pick time, so it can
     * be set after construction.
     */
    var colorCallback: BrushSizeCallback? = null

    /**
     * Built on first access by the ColorControllerFactory.primary initializer, which happens in
     * init when it is attached to rvColor.
     */
    private val colorEpoxyController: ColorEpoxyController by lazy(ColorControllerFactory.primary)


    init {
        with(binding) {
            btnAutoLight.onClick {
                callback?.onClick(Action.AutoLight)
            }
            optionDuplicate.onClick {
                callback?.onClick(Action.Duplicate)
            }
            optionDelete.onClick {
                callback?.onClick(Action.Trash)
            }
            optionTransform.onClick {
                callback?.onClick(Action.Transform)
            }
            optionLock.onClick {
                callback?.onClick(Action.Lock)
            }
            btnShadow.onClick {
                callback?.onClick(Action.Shadow)
            }
            btnOutline.onClick {
                callback?.onClick(Action.Outline)
            }
            optionAdjust.onClick {
                callback?.onClick(Action.Adjust)
            }
            btnReplace.onClick {
                callback?.onClick(Action.Replace)
            }
            btnReset.onClick {
                // The reset button reports Action.Back.
                callback?.onClick(Action.Back)
            }
            // The sample panel's buttons send the same Replace and Trash actions as the main
            // panel, so the callback cannot tell which panel was used.
            btnSampleReplace.onClick {
                callback?.onClick(Action.Replace)
            }
            optionSampleDelete.onClick {
                callback?.onClick(Action.Trash)
            }
            // Unlocking sends Action.Lock, the same action as optionLock.
            llLockBtnUnlock.onClick {
                callback?.onClick(Action.Lock)
            }
            rvColor.setItemSpacingDp(8)
            rvColor.setController(colorEpoxyController)
            colorEpoxyController.callbacks = (
                EditorMenuColorCallbacks({ color ->
                    colorCallback?.onStable(color)
                }, this@EditorMenuImageView)
            )
        }
    }

    fun setDoneClickListener(listener: OnClickListener) {
        binding.btnDone.onClick {
            listener.onClick(it)
        }
    }

    fun setItem(item: EditorMenuImageItem) {
        // Assigned first, so reads of menuItem during the calls below see the new item.
        this.item = item
        binding.preview.load(item.uri)
        binding.title.text = item.title
        with(binding) {
            // The color row appears only for graphic items. Its selection is the item's color, or
            // null when none is set.
            rvColor.visibility = if (this@EditorMenuImageView.item.isGraphic) VISIBLE else GONE
            colorEpoxyController.selectedItem = this@EditorMenuImageView.item.color
            updateOutlineLayout()
            updateShadowLayout()
            // Exactly one panel shows. Locked gives llUnlock only, even for a sample. An unlocked
            // sample gives llSample. Anything else gives the normal options scroller.
            llUnlock.visibility = if (item.isLocked) VISIBLE else GONE
            llSample.visibility = if (item.isSample && !item.isLocked) VISIBLE else GONE
            scrollView.visibility = if (!item.isSample && !item.isLocked) VISIBLE else GONE

            // Auto light on gives a blue tint and the activated highlight background. Off gives
            // the brand color and the plain highlight.
            val isAutoLightOn = item.isAutoLightOn
            val color = if (isAutoLightOn) ContextCompat.getColor(
                context, R.color.blue
            ) else ContextCompat.getColor(context, R.color.brand)

            with(btnAutoLight) {
                imageView.setColorFilter(color)
                textView.setTextColor(color)
                if (isAutoLightOn) {
                    setBackgroundResource(R.drawable.ripple_layer_action_view_highlight_actived)
                } else {
                    setBackgroundResource(R.drawable.ripple_layer_action_view_highlight)
                }
            }

        }
    }


}
