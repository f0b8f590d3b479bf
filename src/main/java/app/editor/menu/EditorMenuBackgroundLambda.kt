/*
 * Dispatches a click or color pick from the background menu view to one of that view's callbacks,
 * with the branch fixed by the integer kind given at construction. Each call reads view.item and
 * may replace it, so callbacks always see the item after any change.
 */
package app.editor.menu

import android.view.View
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundView

class EditorMenuBackgroundLambda(
    val view: EditorMenuBackgroundView, val kind: Int
) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> view.callback?.invoke(p1 as View, view.item)
            1 -> view.callback?.invoke(p1 as View, view.item)
            2 -> {
                // The copy with the lock flag flipped is stored back before the callback, so the
                // listener gets the new state. For example, an unlocked item is reported as
                // locked.
                view.item = view.item.copy(isLocked = !view.item.isLocked)
                view.callback?.invoke(p1 as View, view.item)
            }
            3 -> view.callback?.invoke(p1 as View, view.item)
            4 -> {
                view.item = view.item.copy(isLocked = !view.item.isLocked)
                view.callback?.invoke(p1 as View, view.item)
            }
            5 -> view.generateBackgroundCallback?.invoke(view.item)
            // Any other kind receives a color string and reports the item with that color and a reset transform
            else -> {
                // Throws ClassCastException if this kind is invoked with anything but a String.
                val color = p1 as String
                view.replaceColorCallback?.invoke(
                    view.item.copy(color = color, imagePath = null, transformInfo = LayerTransformInfo())
                )
            }
        }
    }
}
