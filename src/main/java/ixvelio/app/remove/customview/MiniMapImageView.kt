/*
 * Shows a MagnifierView inside a card at the top of this frame and moves the card to the other
 * side when it would cover the touch point. showMagnifier is the single entry point: it makes the
 * frame visible, picks the side, hands the content view, pan point, radius and active flag to the
 * magnifier, and then redraws it.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Px
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.ui.binding.GraphicSubMenuBinding
import ixvelio.app.remove.R
import androidx.viewbinding.ViewBindings

class MiniMapImageView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: GraphicSubMenuBinding =
        LayoutInflater.from(context).inflate(R.layout.minimap_view, this, true).let {
            GraphicSubMenuBinding(
                this,
                ViewBindings.findChildViewById<CardView>(this, R.id.magnifierCardView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.magnifierCardView)
                    ),
                ViewBindings.findChildViewById<MagnifierView>(this, R.id.magnifierView)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.magnifierView)
                    )
            )
        }

    fun showMagnifier(view: View, panX: Float, panY: Float, radius: Float, active: Boolean) {
        isVisible = true

        val limitedRect = getLeftPositionRect()

        // The pan point is tested in this frame's coordinates; inside the top-left zone the card
        // moves to END, and otherwise it goes back to START. With a 300 px card and a 16 px
        // offset, (100, 200) is inside and (400, 200) is not.
        if (limitedRect.contains(panX, panY)) {
            // Assigning the params back, rather than only changing them, makes the card request a
            // new layout.
            binding.categoryList.layoutParams =
                (binding.categoryList.layoutParams as LayoutParams).also {
                    it.gravity = Gravity.END
                }
        } else {
            binding.categoryList.layoutParams =
                (binding.categoryList.layoutParams as LayoutParams).also {
                    it.gravity = Gravity.START
                }
        }

        val magnifier = binding.itemList as MagnifierView
        magnifier.content = view
        magnifier.panX = panX
        magnifier.panY = panY
        magnifier.radius = radius
        magnifier.active = active
        magnifier.invalidate()
    }

    private fun getLeftPositionRect(): RectF {
        // Uses the card's current measured size, so before the first layout the zone is only
        // offset pixels wide and tall.
        @Px val offset = resources.getDimensionPixelOffset(R.dimen.minimap_offset).toFloat()
        return RectF().apply {
            left = 0f
            top = 0f
            right = binding.categoryList.width.toFloat() + offset
            bottom = binding.categoryList.height.toFloat() + offset
        }
    }
}
