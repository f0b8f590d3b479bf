package views

import android.animation.ValueAnimator
import android.view.View

/** Follows the editor menu's height animation, so the photo above does not move meanwhile. */
class MenuHeightUpdateListener(
    private val menu: View,
    private val space: View,
    private val startHeight: Int,
    private val totalHeight: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val height = animation.animatedValue as? Int ?: startHeight
        menu.layoutParams = menu.layoutParams.apply { this.height = height }
        space.layoutParams = space.layoutParams.apply { this.height = (totalHeight - height).coerceAtLeast(0) }
    }
}
