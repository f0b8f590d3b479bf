/*
 * Routes one event from the image menu view to its callbacks, with the branch fixed by the kind
 * given at construction. Kinds 4 and 9 first flip the item's lock flag. All remaining
 * view-receiving kinds pass the clicked view and the current item to callback unchanged.
 */
package app.editor.menu

import android.view.View
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageView

class EditorMenuImageLambda(
    val view: EditorMenuImageView, val kind: Int
) : Lambda<Unit>(1), kotlin.jvm.functions.Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            // Kind 0 receives a color string; every other kind receives the clicked view
            0 -> {
                // The cast throws ClassCastException if a kind 0 instance is invoked with anything
                // but a String.
                val tag = p1 as String
                view.colorCallback?.invoke(view.item, tag)
            }
            1 -> {
                view.callback?.invoke(p1 as View, view.item)
            }
            2 -> {
                view.callback?.invoke(p1 as View, view.item)
            }
            3 -> {
                view.callback?.invoke(p1 as View, view.item)
            }
            4 -> {
                // The item is reassigned before the callback, so the listener receives the toggled
                // state and later invocations start from it. Toggling twice restores the original
                // flag.
                view.item = view.item.copy(isLocked = !view.item.isLocked)
                view.callback?.invoke(p1 as View, view.item)
            }
            5 -> {
                view.callback?.invoke(p1 as View, view.item)
            }
            6 -> {
                view.callback?.invoke(p1 as View, view.item)
            }
            7 -> {
                view.callback?.invoke(p1 as View, view.item)
            }
            8 -> {
                view.callback?.invoke(p1 as View, view.item)
            }
            9 -> {
                view.item = view.item.copy(isLocked = !view.item.isLocked)
                view.callback?.invoke(p1 as View, view.item)
            }
            10 -> {
                view.callback?.invoke(p1 as View, view.item)
            }
            11 -> {
                view.callback?.invoke(p1 as View, view.item)
            }
            12 -> {
                view.callback?.invoke(p1 as View, view.item)
            }
            else -> {
                // Kinds above 12 and negative kinds take the plain click path.
                view.callback?.invoke(p1 as View, view.item)
            }
        }
    }
}
