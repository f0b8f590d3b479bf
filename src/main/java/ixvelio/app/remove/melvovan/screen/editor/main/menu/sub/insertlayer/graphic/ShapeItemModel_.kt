/*
 * Epoxy model for a graphic cell whose view is built in code: a FrameLayout holding an image that
 * fills it and a label pinned top-right. bind loads the URL with Coil, shows the label only for
 * pro items and sets the click listener, which unbind clears. equals compares listeners only as
 * present or absent.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/** A graphic in the graphics page's grid, PRO-marked when pro. */
class ShapeItemModel_ : EpoxyModel<FrameLayout>() {
    private var url: String? = null
    private var pro = false
    private var clickListener: View.OnClickListener? = null

    override fun id(id: CharSequence?): ShapeItemModel_ = apply { super.id(id) }

    fun url(url: String?) = apply { onMutation(); this.url = url }

    fun isPro(pro: Boolean) = apply { onMutation(); this.pro = pro }

    fun onClick(listener: OnModelClickListener<ShapeItemModel_, FrameLayout>) =
        apply { onMutation(); clickListener = WrappedEpoxyModelClickListener(listener) }

    /**
     * Overridden only so the chain keeps this type.
     */
    override fun spanSizeOverride(callback: SpanSizeOverrideCallback?): ShapeItemModel_ = apply { super.spanSizeOverride(callback) }

    override fun buildView(parent: ViewGroup): View {
        // Cell height is the screen width over SPAN_COUNT, e.g. 1080 / 4 = 270 px, roughly one
        // column's width when the grid spans the screen.
        val size = parent.resources.displayMetrics.widthPixels / BaseListFragment.SPAN_COUNT
        return FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            // bind casts child 0 to ImageView and reads child 1 as the label, so this order must
            // stay.
            addView(ImageView(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(TextView(context).apply {
                setText(R.string.premium_plan_label_pro)
                // Kotlin makes a hex literal above Int.MAX_VALUE a Long, so toInt is needed; it
                // keeps the same 32 colour bits.
                setBackgroundColor(0xFFFFC107.toInt())
                setTextColor(0xFF000000.toInt())
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        }
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun bind(view: FrameLayout) {
        (view.getChildAt(0) as ImageView).load(url) { placeholder(R.drawable.ic_image_place_holder) }
        // Set on every bind, since a recycled cell may have shown a pro item.
        view.getChildAt(1).visibility = if (pro) View.VISIBLE else View.GONE
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: FrameLayout) {
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean = other is ShapeItemModel_ && super.equals(other) &&
        url == other.url && pro == other.pro && (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int = (super.hashCode() * 31 + url.hashCode()) * 31 + pro.hashCode()
}
