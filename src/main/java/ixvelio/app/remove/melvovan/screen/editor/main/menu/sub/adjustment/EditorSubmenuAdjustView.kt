/*
 * Builds an adjustment panel that links an AdjustMenuEpoxyController list, a SnapSlider and a tool
 * bar of done, reset and on/off controls. Picking a list entry loads that item's range and value
 * into the slider. Dragging the slider writes into the selected item and reports every item's id
 * and value through adjustListener.onChangeValue, and releasing it reports the same state through
 * onAdd. setItem must run before any control fires, since originMenuItem is lateinit and each
 * report reads it.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import ixvelio.app.remove.databinding.DrawingToolBinding
import app.ui.binding.HomeTemplateEmptyItemBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import app.editor.menu.EditorMenuItem
import app.ui.onClick as bindClick
import mathutils.clampOrMidPoint
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.slider.SnapSlider
import com.google.android.material.slider.Slider
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem as FilterItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustmentCallback as AdjustmentListener
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust

class EditorSubmenuAdjustView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private val binding: HomeTemplateEmptyItemBinding
    private val controller: AdjustMenuEpoxyController
    /**
     * This holds the snapshot taken when the switch is turned off. It stays empty until then, so
     * switching on first restores nothing.
     */
    private var savedAdjusts = listOf<LayerAdjust>()
    lateinit var originMenuItem: EditorMenuItem

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_adjust, this)
        val menu = findViewById<EpoxyRecyclerView>(R.id.menu)
        val scroller = findViewById<NestedScrollView>(R.id.scroller)
        val slider = findViewById<SnapSlider>(R.id.slider)
        val viewTop = findViewById<View>(R.id.view_top)
        // Report the first required child that the inflated layout lacks
        if (menu == null || scroller == null || slider == null || viewTop == null) {
            val missingId = when {
                menu == null -> R.id.menu
                scroller == null -> R.id.scroller
                slider == null -> R.id.slider
                else -> R.id.view_top
            }
            // The message carries the resource name of the missing child, found by the when above
            // in the order menu, scroller, slider, view_top.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        val toolBinding = DrawingToolBinding.bind(viewTop)
        binding = HomeTemplateEmptyItemBinding(this, menu, scroller, slider, toolBinding)

        toolBinding.toolView.text = context.getString(R.string.editor_tool_adjust)
        controller = AdjustMenuEpoxyController(context).apply {
            callbacks = { item ->
                updateSlider(item)
            }
        }
        menu.setController(controller)
        menu.setItemSpacingDp(8)


        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {

            }

            // Releasing the slider sends the final state through onAdd, while each drag step goes
            // through onChangeValue.
            override fun onStopTrackingTouch(slider: Slider) {
                notifyAdjustChanged()
            }
        })
        slider.addOnChangeListener { slider, value, fromUser ->
            onSliderChanged(slider, value, fromUser)
        }
        toolBinding.btnReset.bindClick {
            setItem(originMenuItem)
        }
        toolBinding.switchOnOff.bindClick {
            if (toolBinding.switchOnOff.isChecked) {
                onSwitchOn()
            } else {
                onSwitchOff()
            }
        }
    }

    private fun onSliderChanged(
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        // Values set in code, such as in updateSlider, arrive with fromUser false, so they neither
        // change an item nor get reported.
        if (fromUser) {
            // With no item selected, the value is dropped, but the unchanged state is still
            // reported.
            controller.selectedItem?.setValue(value)
            adjustListener?.onChangeValue(originMenuItem, getCurrentAdjustState())
        }
    }

    private fun getCurrentAdjustState(): List<LayerAdjust> {
        return controller.items.map {
            LayerAdjust(id = it.id, value = it.value)
        }
    }

    private fun onSwitchOff() {
        // Keep the current values so switching back on can restore them
        savedAdjusts = getCurrentAdjustState()
        // An empty list is reported while the switch is off, and the items keep their values for a
        // later restore.
        adjustListener?.onAdd(originMenuItem, emptyList())
    }

    private fun onSwitchOn() {
        binding.toolBinding.switchOnOff.isChecked = true
        setAdjusts(savedAdjusts)
        notifyAdjustChanged()
    }

    /**
     * A null list leaves the items as they are. Ids that match no item are skipped, and when an id
     * repeats, the last value wins.
     */
    private fun setAdjusts(list: List<LayerAdjust>?) {
        val items = controller.items
        list?.forEach { adjust ->
            items.firstOrNull { it.id == adjust.id }?.apply {
                setValue(adjust.value)
            }
        }
    }

    private fun setItemSelected(item: FilterItem) {
        controller.selectedItem = item
        updateSlider(item)
    }

    fun notifyAdjustChanged() {
        adjustListener?.onAdd(originMenuItem, getCurrentAdjustState())
    }

    fun updateSlider(item: FilterItem) {
        binding.slider.apply {
            valueFrom = -100f
            // The value is cut to a whole number first, so 12.7 becomes 12, and is then passed to
            // clampOrMidPoint with the item's bounds. It is assigned while the previous range is
            // still set, and the new range is applied after.
            value = item.value.toInt().toFloat().clampOrMidPoint(item.minValue, item.maxValue)
            stepSize = item.stepSize
            valueFrom = item.minValue
            valueTo = item.maxValue
        }
    }

    var adjustListener: AdjustmentListener? = null
    fun setDoneClickListener(callback: (View) -> Unit) {
        // The callback receives this panel, not the clicked button.
        binding.toolBinding.btnDone.bindClick { callback(this) }
    }

    /**
     * Every item is reset to its default value before the menu item's adjusts are applied. Items
     * that the menu item leaves out therefore show their defaults, not the values from the
     * previous menu item.
     */
    fun setItem(menuItem: EditorMenuItem) {
        originMenuItem = menuItem
        binding.toolBinding.switchOnOff.isChecked = true
        val e = controller
        e.items.forEach { item ->
            item.setValue(item.defaultValue)
        }
        // first() throws if the controller has no items.
        setItemSelected(e.items.first())
        setAdjusts(
            menuItem.adjusts?.takeIf { it.isNotEmpty() }
        )
        // The first entry is selected again so the slider shows the value that setAdjusts may just
        // have changed.
        setItemSelected(e.items.first())
    }
}
