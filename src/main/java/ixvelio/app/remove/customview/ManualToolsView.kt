/*
 * Hosts the manual tools: three tabs choose the brush pair, the lasso pair or restore, two icon
 * pairs act as plus and minus toggles, and a slider sets the size. Every tab change or toggle goes
 * through notifyBrushTypeChanged, which turns the selected tab and toggle into one BrushType for
 * onBrushTypeChanged, while the slider reports through onBrushSizeChanged. The callbacks are null
 * during construction, so the defaults set in init reach no listener, and a host that needs them
 * must call notifyBrushTypeChanged itself.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.ui.binding.ManualToolsBinding
import app.brush.BrushType
import com.google.android.material.slider.Slider
import app.remove.listeners.OnTabSelectedCallback
import ixvelio.app.remove.R
import androidx.viewbinding.ViewBindings

class ManualToolsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val binding: ManualToolsBinding
    /**
     * Receives true while a size change is in progress and false when the finger lifts, together
     * with the slider value truncated to Int, so 70.6 gives 70.
     */
    var onBrushSizeChanged: ((Boolean, Int) -> Unit)? = null
    var onBrushTypeChanged: ((BrushType) -> Unit)? = null
    var onTabChanged: ((Int) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.manual_tools_view, this, true)
        val brushGroup = ViewBindings.findChildViewById<Group>(this, R.id.brush_group)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.brush_group))
        val brushMinus = ViewBindings.findChildViewById<ImageView>(this, R.id.brush_minus)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.brush_minus))
        val brushPlus = ViewBindings.findChildViewById<ImageView>(this, R.id.brush_plus)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.brush_plus))
        val lassoGroup = ViewBindings.findChildViewById<Group>(this, R.id.lasso_group)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.lasso_group))
        val lassoMinus = ViewBindings.findChildViewById<ImageView>(this, R.id.lasso_minus)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.lasso_minus))
        val lassoPlus = ViewBindings.findChildViewById<ImageView>(this, R.id.lasso_plus)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.lasso_plus))
        val slider = ViewBindings.findChildViewById<Slider>(this, R.id.slider)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.slider))
        val tabLayout = ViewBindings.findChildViewById<EditorTabLayout>(this, R.id.tab_layout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tab_layout))
        binding = ManualToolsBinding(
            this,
            brushGroup,
            brushMinus,
            brushPlus,
            lassoGroup,
            lassoMinus,
            lassoPlus,
            slider,
            tabLayout
        )

        // A touch on the slider opens a sizing session (true) and lifting the finger closes it (false).
        slider.addOnSliderTouchListener(
            object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    onBrushSizeChanged?.invoke(true, slider.value.toInt())
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    onBrushSizeChanged?.invoke(false, slider.value.toInt())
                }
            }
        )

        // Fires on every value change, including programmatic ones, since fromUser is ignored, and
        // always reports true. A drag therefore yields one true per step before the final false
        // from onStopTrackingTouch.
        slider.addOnChangeListener(
            Slider.OnChangeListener { slider, value, fromUser ->
                onBrushSizeChanged?.invoke(true, value.toInt())
            }
        )

        // Each pair behaves like a radio group. Tapping the icon that is already selected returns
        // without notifying, and tapping the other icon flips both flags and reports the new type.
        brushPlus.setOnClickListener {
            if (brushPlus.isSelected) {
                return@setOnClickListener
            } else {
                brushPlus.isSelected = true
                brushMinus.isSelected = false
                notifyBrushTypeChanged()
            }
        }
        brushMinus.setOnClickListener {
            if (brushMinus.isSelected) {
                return@setOnClickListener
            } else {
                brushMinus.isSelected = true
                brushPlus.isSelected = false
                notifyBrushTypeChanged()
            }
        }
        // Plus is the starting choice in both pairs, so selectedBrushType and selectedLassoType
        // give the plus types until a tap.
        brushPlus.isSelected = true

        lassoPlus.setOnClickListener {
            if (lassoPlus.isSelected) {
                return@setOnClickListener
            } else {
                lassoPlus.isSelected = true
                lassoMinus.isSelected = false
                notifyBrushTypeChanged()
            }
        }

        lassoMinus.setOnClickListener {
            if (lassoMinus.isSelected) {
                return@setOnClickListener
            } else {
                lassoMinus.isSelected = true
                lassoPlus.isSelected = false
                notifyBrushTypeChanged()
            }
        }
        lassoPlus.isSelected = true

        // Must be set before setTabs, which reads it while building each tab.
        tabLayout.textSizeSp = 12f
        tabLayout.setTabs(
            listOf(
                resources.getString(R.string.editor_mode_brush),
                resources.getString(R.string.brush_type_lasso),
                resources.getString(R.string.home_subtitle_restore)
            )
        )
        // Registered after setTabs, so the automatic selection of the first added tab is not
        // reported. Later selections report the type first and then the new position.
        tabLayout.setOnTabSelectedCallback(
            OnTabSelectedCallback {
                notifyBrushTypeChanged()
                onTabChanged?.invoke(tabLayout.selectedTabPosition)
            }
        )
        slider.value = 70f
        // Tab 0 is already selected at this point, so TabLayout treats this as a reselect, which
        // EditorTabLayout leaves empty, and no callback runs.
        tabLayout.getTabAt(0)?.select()
    }

    fun notifyBrushTypeChanged() {
        // Tab 0 reads the brush pair and tab 1 the lasso pair; any other position, including -1
        // when nothing is selected, gives RESTORE. For example, tab 1 with lassoMinus selected
        // yields LASSO_MINUS.
        val type =
            when ((binding.tabLayout as EditorTabLayout).selectedTabPosition) {
                0 -> selectedBrushType
                1 -> selectedLassoType
                else -> BrushType.RESTORE
            }
        onBrushTypeChanged?.invoke(type)
    }

    private val selectedBrushType: BrushType
        get() = if (binding.brushPlus.isSelected) BrushType.BRUSH_PLUS else BrushType.BRUSH_MINUS

    private val selectedLassoType: BrushType
        get() = if (binding.lassoPlus.isSelected) BrushType.LASSO_PLUS else BrushType.LASSO_MINUS

    companion object {
        const val defaultIndex: Int = 0
    }
}
