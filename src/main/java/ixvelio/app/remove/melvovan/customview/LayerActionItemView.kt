/*
 * A compound view that inflates the layer action item layout into itself and styles its icon and
 * title from the layerActionItemView XML attributes. The init block checks that the icon, title
 * and dot children exist, and a missing one throws NullPointerException naming its ID. It then
 * binds those children and stretches the inner LinearLayout to fill this frame. Callers then use
 * setDotVisible and the imageView and textView accessors, which all read through binding.
 */
package ixvelio.app.remove.melvovan.customview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import ixvelio.app.remove.databinding.LayoutLayerActionItemBinding as LayerActionItemBinding

import ixvelio.app.remove.R

import ixvelio.app.remove.R.styleable as ProgressStyleable

class LayerActionItemView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    val binding: LayerActionItemBinding

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot false, inflate returns the layout's own root rather than this frame,
        // which the LinearLayout cast and bind need. addView then attaches it by hand.
        val view = inflater.inflate(R.layout.layout_layer_action_item, this, false)
        addView(view)

        val v = view as LinearLayout

        val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.icon)
            )
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
            )
        val viewDot = ViewBindings.findChildViewById<View>(view, R.id.view_dot)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.view_dot)
            )

        binding = LayerActionItemBinding.bind(v)

        v.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Attributes are read by their index in the styleable array: 0 is text size, 1 is text
        // color, 2 is the icon resource and 3 is the title.
        val attributes =
            context.theme.obtainStyledAttributes(attrs, ProgressStyleable.layerActionItemView, 0, 0)
        try {
            iconImage.setImageResource(
                attributes.getResourceId(
                    2,
                    0
                )
            )
            titleText.text = attributes.getString(3)

            val textSizePx = attributes.getDimension(0, 0f)
            // A missing or zero size keeps the text size the layout already sets.
            if (textSizePx > 0) {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
            }

            val idTextColor = attributes.getColor(
                1, 0
            )
            // Apply the resolved color when set; otherwise fall back to a color resource
            if (attributes.hasValue(1)) {
                titleText.setTextColor(idTextColor)
            } else if (idTextColor <= 0) {
                val idTextColorRes = attributes.getResourceId(
                    1, 0
                )
                if (idTextColorRes > 0) {
                    titleText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            idTextColorRes
                        )
                    )
                }
            }
        } finally {
            // Recycling in finally returns the TypedArray even when one of the setters above
            // throws.
            attributes.recycle()
        }
    }

    fun setDotVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the dot's space, so the title does not shift when the
        // dot toggles.
        binding.viewDot.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    val imageView: ImageView
        get() = binding.icon as ImageView

    val textView: TextView
        get() = binding.title as TextView
}
