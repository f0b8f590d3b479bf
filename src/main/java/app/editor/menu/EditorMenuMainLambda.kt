/*
 * Maps a main menu tap to one no-argument callback on the view, chosen by kind. The argument p1 is
 * ignored, and any kind outside 0 to 4 triggers onDoneCallback.
 */
package app.editor.menu

import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuMainView

class EditorMenuMainLambda(
    val view: EditorMenuMainView, val kind: Int
) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> view.insertCallback?.invoke()
            1 -> view.resizeCallback?.invoke()
            2 -> view.addTextCallback?.invoke()
            3 -> view.layerCallback?.invoke()
            4 -> view.replaceBackgroundCallback?.invoke()
            else -> view.onDoneCallback?.invoke()
        }
    }
}
