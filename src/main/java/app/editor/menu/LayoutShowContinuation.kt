/*
 * Waits 250 ms, then sets the layout's height fields and animates to menuHeight only if the layout
 * is shorter or animate is false.
 */
package app.editor.menu

import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuLayout

suspend fun EditorMenuLayout.showLayout(menuHeight: Int, animate: Boolean) {
    delay(250)
    this.targetHeight = this.halfHeight
    minHeight = menuHeight
    interceptEnabled = animate
    if (height < menuHeight || !animate) {
        animateHeight(menuHeight)
    }
}
