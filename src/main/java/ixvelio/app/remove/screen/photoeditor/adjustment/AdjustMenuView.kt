/*
 * Hosts the adjustment list and one slider that edits whichever item is selected. The Epoxy
 * controller holds the items and the selection. Selecting an item by click, selectOption,
 * setAdjusts or a state restore reloads the slider with that item's value and bounds. Slider moves
 * write into the selected item and pass the full list to adjustListener, and releasing the slider
 * hands a snapshot of keys, values and selection to the listener when it is an EditorActivity.
 * setAdjusts supplies the items that the state methods act on.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.GraphicSubMenuBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.slider.SnapSlider
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import app.onboarding.UiHelpers
import com.google.android.material.slider.Slider
import photoeditor.callbacks.EditorAdjustState

class AdjustMenuView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: GraphicSubMenuBinding
    @JvmField val controller: AdjustMenuEpoxyController
    @JvmField var adjustListener: AdjustListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_editor_adjust_menu, this)
        binding = GraphicSubMenuBinding.bind(this)

        controller = AdjustMenuEpoxyController(context)
        controller.callbacks = { item -> setItemSelected(item) }
        binding.menu.setController(controller)
        binding.menu.setItemSpacingDp(8)
        // The hard cast requires the hosting context to be an EditorActivity and throws otherwise.
        binding.sliderProgress.touchListeners.add { slider: SnapSlider? ->
            (context as EditorActivity).imageUsesSlider()
        }
        // With nothing selected, no value is applied, but the listener is still notified with the
        // unchanged list.
        binding.sliderProgress.valueListeners.add { value: Float, _: Boolean ->
            controller.selectedItem?.applyValue(value)
            adjustListener?.onAdjustItemChange(getAdjust())
        }
        // Released, the slider records the values as one undo step.
        binding.sliderProgress.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = Unit
            override fun onStopTrackingTouch(slider: Slider) {
                (adjustListener as? EditorActivity)?.updateFilterState(EditorAdjustState(getAdjustState()))
            }
        })
    }

    private fun setItemSelected(item: AdjustItem) {
        controller.selectedItem = item
        updateSlider(item)
    }

    fun getAdjust(): List<AdjustItem> {
        return controller.items
    }

    fun getAdjustState(): AdjustState {
        // LinkedHashMap keeps the items' order; if two items share a key, the later item's value
        // wins.
        val adjustValues = controller.items.associateTo(LinkedHashMap()) { it.key to it.value }
        return AdjustState(
            controller.selectedItem?.key.orEmpty(),
            adjustValues
        )
    }

    /**
     * Selecting the first item afterwards reloads the slider with its default; an empty list
     * leaves the selection as it was. Unlike setAdjustState, this does not notify adjustListener
     * itself.
     */
    fun resetAdjustValues() {
        controller.items.forEach { item -> item.applyValue(item.defaultValue) }

        controller.items.firstOrNull()?.let {
            setItemSelected(it)
        }
    }

    /**
     * Keys in the state that match no current item are skipped. An unknown selectedAdjustId keeps
     * the current selection. The listener is notified in both branches.
     */
    fun setAdjustState(adjustState: AdjustState?) {
        if (adjustState == null) {
            resetAdjustValues()
        } else {
            adjustState.adjustValues.forEach { (key, value) ->
                UiHelpers.findAdjustmentById(key, controller.items)?.applyValue(value)
            }
            UiHelpers.findAdjustmentById(adjustState.selectedAdjustId, controller.items)
                ?.let { setItemSelected(it) }
        }
        adjustListener?.onAdjustItemChange(controller.items)
    }

    private fun updateSlider(item: AdjustItem) {
        // Widen the range first so the new value is accepted before the item's own bounds are set
        binding.sliderProgress.valueFrom = -100f
        binding.sliderProgress.value = item.value
        binding.sliderProgress.defaultValue = item.defaultValue
        binding.sliderProgress.valueFrom = item.valueFrom
        binding.sliderProgress.valueTo = item.valueTo
    }

    fun setAdjustListener(adjustListener: AdjustListener?) {
        this.adjustListener = adjustListener
    }

    /**
     * Assigning items triggers a rebuild, and the first item is then selected so the slider shows
     * its value. An empty list selects nothing.
     */
    fun setAdjusts(adjusts: List<AdjustItem>) {
        controller.items = adjusts
        adjusts.firstOrNull()?.let { setItemSelected(it) }
    }

    /** EventDispatcher's adjust click comes through here. */
    fun selectOption(option: AdjustItem) = setItemSelected(option)

    val listener: AdjustListener?
        get() = adjustListener
}
