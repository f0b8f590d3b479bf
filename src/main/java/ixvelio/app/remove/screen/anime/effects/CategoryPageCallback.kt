/*
 * Keeps the category tabs in step with the style pager: on a page change it selects the category
 * at that position unless it is already selected.
 */
package ixvelio.app.remove.screen.anime.effects

import androidx.viewpager2.widget.ViewPager2

/** A swipe to another style page selects that page's category. */
class CategoryPageCallback(private val activity: EffectSelectionActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val viewModel = activity.viewModel()
        // A position past the category list is ignored.
        val category = viewModel.uiState9.value.categories.getOrNull(position) ?: return
        if (category != viewModel.uiState9.value.selectedCategory) viewModel.selectCategory(category)
    }
}
