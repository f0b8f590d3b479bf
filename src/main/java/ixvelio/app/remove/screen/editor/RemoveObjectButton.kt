/*
 * Shows a remove control whose look follows its type. FREE gives vRemove a blue background, zero
 * margins and a hidden, stopped gradientBg. Any other type gives vRemove a black background, a 2dp
 * margin on every side and a visible, endlessly spinning gradientBg. The constructor inflates the
 * layout, binds both children and applies the starting type; later changes go through the type
 * setter, and clicks are routed to vRemove.
 */
package ixvelio.app.remove.screen.editor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.GraphicSubMenuBinding
import app.removeobject.ObjectButtonType
import ixvelio.app.remove.R
import app.util.dpToPx
import androidx.viewbinding.ViewBindings

class RemoveObjectButton : FrameLayout {
    internal val binding: GraphicSubMenuBinding
    /**
     * Makes one full turn about the view's own centre every 2000 ms at constant speed and repeats
     * until cleared; applyType starts it only for non-FREE types.
     */
    internal val rotateAnimation =
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 2000
        }

    var type = ObjectButtonType.FREE
        set(value) {
            // Setting the same type again does nothing, so a running spin is not restarted.
            if (value != field) {
                field = value
                applyType()
            }
        }

    fun setClickListener(l: OnClickListener?) {
        // The listener is set on the vRemove child, so taps on the frame outside it, such as the
        // 2dp band, do not reach it.
        binding.vRemove.setOnClickListener(l)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.remove_object_button, this)
        // Look up the required child views, failing like a view binding would
        val gradientBg = ViewBindings.findChildViewById(this, R.id.gradient_bg) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.gradient_bg))
        val vRemove = ViewBindings.findChildViewById(this, R.id.vRemove) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.vRemove))
        binding = GraphicSubMenuBinding(this, gradientBg, vRemove)
        // The property initializer does not run the setter, so the starting FREE look has to be
        // applied here.
        applyType()
    }

    fun applyType() {
        if (type == ObjectButtonType.FREE) {
            binding.vRemove.setBackgroundResource(R.drawable.bg_rounded_blue_button)
            binding.vRemove.apply {
                // The cast requires vRemove's layout params to be FrameLayout params; assigning
                // them back requests a new layout so the margins take effect.
                val params = layoutParams as FrameLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                layoutParams = params
            }
            binding.gradientBg.visibility = View.GONE
            // Stops the spin so a hidden gradient is not left animating.
            binding.gradientBg.clearAnimation()
        } else {
            binding.vRemove.setBackgroundResource(R.drawable.bg_rounded_black_button)
            binding.vRemove.apply {
                val params = layoutParams as FrameLayout.LayoutParams
                // The margin is worked out on each call from the current context, then truncated
                // to whole pixels.
                val margin = this@RemoveObjectButton.context.dpToPx(2f).toInt()
                params.setMargins(margin, margin, margin, margin)
                layoutParams = params
            }
            binding.gradientBg.visibility = View.VISIBLE
            binding.gradientBg.startAnimation(rotateAnimation)
        }
    }
}
