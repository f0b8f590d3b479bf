/*
 * Shows one selectable colour swatch inside a rounded, elevated card. A caller sets color,
 * isItemSelected and clickListener, then calls updateUi, which paints the swatch and shows or
 * hides two selection backgrounds. None of these fields has any visible effect until updateUi
 * runs.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import binding.EditorTextColorItemViewBinding
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R
import androidx.viewbinding.ViewBindings

class TextColorItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : CardView(context, attrs) {
    private val binding: EditorTextColorItemViewBinding

    /**
     * Must be assigned before updateUi reads it, because reading a lateinit property earlier
     * throws.
     */
    lateinit var color: String
    var isItemSelected: Boolean = false
    var clickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_text_color_item_view, this)
        // Each required child is looked up first, so a missing view fails with its resource name
        // instead of failing inside the binding.
        val imageView = ViewBindings.findChildViewById(this, R.id.image_view) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.image_view))
        val selectedBg1 = ViewBindings.findChildViewById<View>(this, R.id.selected_bg1)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.selected_bg1))
        val selectedBg2 = ViewBindings.findChildViewById<View>(this, R.id.selected_bg2)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.selected_bg2))
        binding = EditorTextColorItemViewBinding.bind(this)

        cardElevation = resources.getDimensionPixelSize(R.dimen.card_elevation_default).toFloat()
        radius = resources.getDimensionPixelSize(R.dimen.margin_3).toFloat()
    }

    /**
     * A string that cannot be parsed falls back to transparent, so a bad value is drawn as the
     * transparent swatch instead of crashing. "#00000000" takes the same path.
     */
    private fun parseColor(color: String): Int = try {
        Color.parseColor(color)
    } catch (ex: Exception) {
        Color.TRANSPARENT
    }

    private fun toggleSelectedBgVisibility() {
        binding.selectedBg1.visibility = if (isItemSelected) View.VISIBLE else View.GONE
        binding.selectedBg2.visibility = if (isItemSelected) View.VISIBLE else View.GONE
    }

    fun updateUi() {
        binding.imageView.apply {
            val color = parseColor(color)

            // Transparent gets a drawable rather than a fill colour, since a fully transparent
            // fill would show nothing.
            if (color == Color.TRANSPARENT) {
                setBackgroundResource(R.drawable.ic_transparent_circle)
            } else {
                setBackgroundColor(color)
            }
        }

        toggleSelectedBgVisibility()
        // A clickListener changed after this call takes effect only at the next updateUi.
        setOnClickListener(clickListener)
    }
}
