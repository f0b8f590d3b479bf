/*
 * Keeps the category strip in step with the template list by selecting the category of the
 * template at a given position and scrolling the strip to it on the main thread.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.syncCategory(
    fragment: TemplateListFragment,
    itemPosition: Int,
) {
    // Positions outside the template list return without any change.
    if (itemPosition < 0 || itemPosition >= fragment.templateController.items.size) return
    val item = fragment.templateController.items[itemPosition]
    val categoryIndex =
        fragment.categoryController.items.indexOfFirst { it.id == item.category }
    // A template whose category id matches no category leaves the selection unchanged.
    if (categoryIndex < 0) return
    val category = fragment.categoryController.items[categoryIndex]
    // Skipping an already selected category avoids scrolling the strip again.
    if (fragment.categoryController.selectedItem != category) {
        fragment.categoryController.selectedItem = category
        withContext(Dispatchers.Main) {
            scrollToPositionCoroutine(fragment, categoryIndex)
        }
    }
}
