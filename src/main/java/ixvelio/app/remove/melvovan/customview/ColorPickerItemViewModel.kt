/*
 * Describes the "+" tile of a colour row for Epoxy. buildView creates a light grey TextView in
 * code, and bind applies the stored click listener and square size. Each builder call goes through
 * onMutation first.
 */
package ixvelio.app.remove.melvovan.customview

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener

/** Epoxy model of a colour row's first item, which opens the colour picker: a "+" tile. */
class ColorPickerItemViewModel : EpoxyModel<TextView>() {
    private var sizeDp: Float = 40f
    private var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply {
        text = "+"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.LTGRAY)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: TextView) {
        view.setOnClickListener(clickListener)
        // Uses the same pixel count for width and height. For example, 40 dp at density 2 gives an
        // 80 by 80 px tile.
        val px = (sizeDp * view.resources.displayMetrics.density).toInt()
        view.layoutParams = view.layoutParams.apply { width = px; height = px }
    }

    override fun unbind(view: TextView) {
        // Removes the listener, so a recycled tile keeps no callback to this model.
        view.setOnClickListener(null)
    }

    override fun id(id: CharSequence?): ColorPickerItemViewModel = apply { super.id(id) }

    fun size(sizeDp: Float): ColorPickerItemViewModel = apply { onMutation(); this.sizeDp = sizeDp }

    fun clickListener(listener: OnModelClickListener<ColorPickerItemViewModel, TextView>): ColorPickerItemViewModel = apply {
        onMutation()
        // A click then reports this model and the clicked TextView to the given listener.
        clickListener = WrappedEpoxyModelClickListener(listener)
    }
}
