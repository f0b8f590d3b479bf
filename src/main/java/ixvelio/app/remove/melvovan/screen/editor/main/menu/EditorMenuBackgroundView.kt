/*
 * Shows the editing panel for a background layer. The init block inflates the layout, checks that
 * every required child exists, and builds the binding from them. It also wires button taps to
 * nullable callbacks that the owner sets later. setItem must run before any color pick or
 * getMenuItem call, because item is lateinit. Picking a color replaces the held item with a
 * color-only copy and then notifies the callback. When the layer is locked, an unlock banner takes
 * the place of the options scroller.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import com.airbnb.epoxy.EpoxyRecyclerView

import editormenu.EditorMenuCallbackAdapter as EditorMenuColorCallbacks
import app.editor.menu.EditorMenuItem
import editormenu.EditorMenuItemView

import ixvelio.app.remove.databinding.EditorMenuBackgroundBinding as LayerItemBinding

import layouts.BannerBinding

import textstyle.TextStyleHelper

import callbacks.BooleanCallback
import callbacks.BrushSizeCallback

import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import ixvelio.app.remove.melvovan.customview.LayerActionItemView

import app.ui.ClickBinder
import app.editor.listeners.ColorControllerFactory

import androidx.viewbinding.ViewBindings

class EditorMenuBackgroundView(
    context: Context, attrs: AttributeSet?
) : EditorMenuItemView(context, attrs) {

    val binding: LayerItemBinding
    private lateinit var item: EditorMenuBackgroundItem

    /**
     * The factory-provided delegate builds the controller the first time it is read, which happens
     * in init.
     */
    private val colorEpoxyController: ColorEpoxyController by lazy(ColorControllerFactory.primary)

    init {
        // Passing this as the root attaches the layout's children to this view, so the
        // findRequiredView lookups below search the inflated tree.
        LayoutInflater.from(context).inflate(R.layout.editor_menu_background, this)

        val btnDone = findRequiredView(R.id.btn_done) as TextView
        val btnReplace = findRequiredView(R.id.btn_replace) as LayerActionItemView
        val generateBackground = findRequiredView(R.id.generate_background) as TextView
        val icRegenerateBg = findRequiredView(R.id.ic_regenerate_bg) as ImageView
        val llUnlock = BannerBinding.bind(findRequiredView(R.id.ll_unlock))
        // The result is discarded, but the lookup still throws if the container is missing from
        // the layout.
        findRequiredView(R.id.option_container) as LinearLayout
        val optionDelete = findRequiredView(R.id.option_delete) as LayerActionItemView
        val optionLock = findRequiredView(R.id.option_lock) as LayerActionItemView
        val optionTransform = findRequiredView(R.id.option_transform) as LayerActionItemView
        val preview = findRequiredView(R.id.preview) as EditorMenuThumbnailImageView
        val rvColor = findRequiredView(R.id.rv_color) as EpoxyRecyclerView
        val scroller = findRequiredView(R.id.scroller) as NestedScrollView
        val title = findRequiredView(R.id.title) as TextView
        findRequiredView(R.id.view_top) as ConstraintLayout

        binding = LayerItemBinding(
            this, btnDone, btnReplace, generateBackground, icRegenerateBg, llUnlock,
            optionDelete, optionLock, optionTransform, preview, rvColor, scroller, title
        )

        // Each lambda reads its callback at tap time. Callbacks assigned after construction still
        // take effect, and a null callback makes the tap do nothing.
        ClickBinder.setOnClick(btnReplace) { callback?.onReplace() }
        ClickBinder.setOnClick(optionTransform) { callback?.onTransform() }
        ClickBinder.setOnClick(optionLock) { callback?.onLock() }
        ClickBinder.setOnClick(optionDelete) { callback?.onDelete() }
        ClickBinder.setOnClick(llUnlock.llLockBtnUnlock) { callback?.onUnlock() }
        ClickBinder.setOnClick(generateBackground) { generateBackgroundCallback?.onSelect() }

        rvColor.setItemSpacingDp(8)
        rvColor.setController(colorEpoxyController)
        // On a pick, replaceColorCallback fires first, then item becomes a copy with the new color
        // and uri set to null. For example, a Uri-backed background picked to "#FFFFFF" becomes
        // color "#FFFFFF" with uri null. Only item changes here; the preview is redrawn only when
        // setItem is called again.
        val onColorSelected: (String?) -> Unit = { color ->
            replaceColorCallback?.onSelect()
            item.run {
                item = copy(color = color, uri = null)
            }
            callback?.onChangeColor(color)
        }
        colorEpoxyController.callbacks = EditorMenuColorCallbacks(onColorSelected, this)
    }

    // Throws when the inflated layout lacks a required child view.
    private fun findRequiredView(id: Int): View =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Returns the latest item, including color picks made since setItem. It throws if setItem has
     * never been called.
     */
    override fun getMenuItem(): EditorMenuItem {
        return item
    }

    override fun getOptionLockView(): LayerActionItemView {
        return binding.optionLock
    }

    override fun getScrollView(): NestedScrollView {
        return binding.scroller
    }

    fun setDoneClickListener(listener: View.OnClickListener) {
        ClickBinder.setOnClick(binding.btnDone) { listener.onClick(it) }
    }

    /**
     * While generating, the spinner icon shows and the label reads the generating text. Otherwise
     * the icon hides and the label offers regeneration.
     */
    fun setGeneratingBackground(isGenerating: Boolean) {
        binding.icRegenerateBg.isVisible = isGenerating
        binding.generateBackground.text =
            if (isGenerating) context.getString(R.string.background_generating)
            else context.getString(R.string.regenerate_background)
    }

    /**
     * The generate button shows only when generationStyleId has non-blank text, so null, "" and "
     * " all hide it. The controller's selected color follows the item, so a Uri background with a
     * null color selects nothing.
     */
    fun setItem(menuItem: EditorMenuBackgroundItem) {
        this.item = menuItem
        TextStyleHelper.bindThumbnail(binding.preview, menuItem.color, menuItem.uri)
        binding.title.text = menuItem.title
        binding.generateBackground.isVisible =
            !menuItem.generationStyleId.isNullOrBlank()
        colorEpoxyController.selectedItem = menuItem.color
        updateDeleteVisibility()
        updateLockVisibility()

        // A locked layer shows the unlock banner and hides the whole options scroller, so its
        // options can't be reached until a later setItem with an unlocked item.
        binding.llUnlock.getRoot().isVisible = item.isLocked
        binding.scroller.isGone = item.isLocked
    }

    /**
     * The owner assigns these callbacks; any left null simply swallow their taps.
     */
    var callback: BrushSizeCallback? = null
    var generateBackgroundCallback: BooleanCallback? = null
    var replaceColorCallback: BooleanCallback? = null
}
