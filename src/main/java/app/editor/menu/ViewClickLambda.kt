/*
 * Adapts a one-argument function to a View.OnClickListener. Every kind forwards p1, cast to View,
 * to callback.onClick, so kind does not change the behavior.
 */
package app.editor.menu

import android.view.View
import kotlin.jvm.internal.Lambda

class ViewClickLambda(
    private val kind: Int,
    val callback: View.OnClickListener
) : Lambda<Unit>(1), Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> callback.onClick(p1 as View)
            1 -> callback.onClick(p1 as View)
            2 -> callback.onClick(p1 as View)
            else -> callback.onClick(p1 as View)
        }
    }
}
