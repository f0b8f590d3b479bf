package views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Ends the editor menu's height animation, then runs the deferred content switch. */
class MenuHeightAnimatorListener(
    private val onEnd: () -> Unit,
    private val space: View,
    private val spaceHeight: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        space.layoutParams = space.layoutParams.apply { height = spaceHeight }
        onEnd()
    }
}
