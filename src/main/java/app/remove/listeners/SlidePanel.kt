package app.remove.listeners

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The axis a panel slides on (SlideVisibilityAnimator's axis). */
enum class HomeTemplateItemRatio1080View { X, Y, Z }

/** Where a sliding panel hides. */
abstract class ViewPosition(@JvmField val axis: HomeTemplateItemRatio1080View) {
    abstract fun hiddenOffset(view: View): Float
}

/** Past the far edge (right or bottom) for a positive direction, the near one otherwise. */
class EdgeViewPosition(axis: HomeTemplateItemRatio1080View, private val direction: Int) : ViewPosition(axis) {
    override fun hiddenOffset(view: View): Float =
        direction * (if (axis == HomeTemplateItemRatio1080View.X) view.width else view.height).toFloat()
}

/** LazyViewStub's default dismiss: nothing. */
object PurchaseState {
    @JvmField
    val defaultDismissAction: () -> Unit = {}
}

class DismissTimerBlock(private val stub: LazyViewStub, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stub.delayedInvoke()
    }
}

/** Kind 3 hides a SlideVisibilityAnimator's view at its offset; kind 4 shows a LazyViewStub's view. */
class LayoutReadyListener(private val target: Any, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        v.removeOnLayoutChangeListener(this)
        if (kind == 3) {
            val animator = target as SlideVisibilityAnimator
            SlideVisibilityAnimator.applyTranslation(animator, v, animator.position.axis, animator.position.hiddenOffset(v))
            v.visibility = View.GONE
        } else {
            val stub = target as LazyViewStub
            val animator = stub.animator
            if (stub.animated && animator != null) SlideVisibilityAnimator.animateVisibility(animator, true) else v.visibility = View.VISIBLE
        }
    }
}
