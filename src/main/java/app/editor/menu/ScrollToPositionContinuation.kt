/*
 * Suspends 100 ms, then smooth-scrolls the layer list to position. The cast throws if rcvLayer is
 * not an EditorMainMenuEpoxyRecyclerView.
 */
package app.editor.menu

import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuLayerView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView
import ixvelio.app.remove.databinding.EditorMenuLayerBinding

suspend fun EditorMenuLayerView.scrollToPosition(position: Int) {
    delay(100)
    (binding.recyclerView as EditorMainMenuEpoxyRecyclerView).smoothScrollToPosition(position)
}

private val EditorMenuLayerBinding.recyclerView get() = rcvLayer
