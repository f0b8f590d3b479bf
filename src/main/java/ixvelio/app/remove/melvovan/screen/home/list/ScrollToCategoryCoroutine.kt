/*
 * Selects a category by id after a short delay, scrolling the fragment to that category unless it
 * is the first one. After a further one-second wait it sets the fragment's ignoreScroll flag.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory

internal suspend fun CoroutineScope.selectCategoryById(
    categoryId: String?,
    fragment: TemplateListFragment,
    categories: List<MelvoVanHomeTemplateCategory>,
) {
    delay(20)
    // An id equal to the first category's id is treated like null, so with categories [a, b] an id
    // of "a" only selects a without scrolling.
    val categoryId = if (categoryId == categories.firstOrNull()?.id) {
        null
    } else categoryId
    if (categoryId != null) {
        val category = categories.firstOrNull { it.id == categoryId }
        // An id that matches no category changes nothing, but ignoreScroll is still set after the
        // wait.
        if (category != null) {
            val itemPosition = categories.indexOfFirst { it.id == categoryId }
            fragment.scrollToCategory(category, itemPosition)
            fragment.categoryController.selectedItem = category
            fragment.binding.epoxyRecyclerView.scrollToPosition(itemPosition)
        }
    } else {
        fragment.categoryController.selectedItem = categories.firstOrNull()
    }
    delay(1000)
    fragment.ignoreScroll = true
}
