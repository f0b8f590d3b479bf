/*
 * Describes one colour swatch for an Epoxy list. The builder methods record colour, selection,
 * size and click listener, and bind copies them onto a ColorItemView that buildView creates in
 * code. Each builder calls onMutation first, which Epoxy uses to reject changes to a model already
 * added. equals and hashCode let Epoxy diff rows, so only a changed swatch is rebound.
 */
package ixvelio.app.remove.melvovan.customview

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/** Epoxy model of one swatch of a colour row ([ColorItemView]): its colour, selection and size. */
class ColorItemViewModel : EpoxyModel<ColorItemView>() {
    private var color: String = "#000000"
    private var selected: Boolean = false
    private var sizeDp: Float = 40f
    private var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View = ColorItemView(parent.context, null).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: ColorItemView) {
        view.color = color
        view.itemSelected = selected
        view.iconSizeDp = sizeDp
        view.clickListener = clickListener
        view.setOnClickListener(clickListener)
        // parseColor throws IllegalArgumentException on a string it cannot parse.
        view.setCardBackgroundColor(Color.parseColor(color))
        // Converts dp to whole pixels. For example, 40 dp at density 2.75 gives 110 px for both
        // sides.
        val px = (sizeDp * view.resources.displayMetrics.density).toInt()
        view.layoutParams = view.layoutParams.apply { width = px; height = px }
        view.contentDescription = color
    }

    override fun unbind(view: ColorItemView) {
        // Clears the click listener, so a recycled view no longer calls back for this model.
        view.setOnClickListener(null)
    }

    override fun id(id: CharSequence?): ColorItemViewModel = apply { super.id(id) }

    fun color(color: String): ColorItemViewModel = apply { onMutation(); this.color = color }

    fun selected(selected: Boolean): ColorItemViewModel = apply { onMutation(); this.selected = selected }

    fun size(sizeDp: Float): ColorItemViewModel = apply { onMutation(); this.sizeDp = sizeDp }

    fun clickListener(listener: OnModelClickListener<ColorItemViewModel, ColorItemView>): ColorItemViewModel = apply {
        onMutation()
        clickListener = WrappedEpoxyModelClickListener(listener)
    }

    /**
     * Listeners are compared only by presence, so replacing one listener with another does not
     * count as a change and causes no rebind.
     */
    override fun equals(other: Any?): Boolean =
        other is ColorItemViewModel && super.equals(other) && color == other.color &&
            selected == other.selected && sizeDp == other.sizeDp && (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int = ((super.hashCode() * 31 + color.hashCode()) * 31 + selected.hashCode()) * 31 + sizeDp.hashCode()
}
