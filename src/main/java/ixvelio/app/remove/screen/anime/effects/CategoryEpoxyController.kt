/*
 * Holds the current categories and the selected one; each setCategories call rebuilds one
 * CategoryModel per category, and a tap on a tab passes its category to callback.
 */
package ixvelio.app.remove.screen.anime.effects

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/** The category tabs of the style picker. */
class CategoryEpoxyController : EpoxyController() {
    var callback: ((Category) -> Unit)? = null
    private var selectedCategory: Category? = null
    private var categories: List<Category> = emptyList()

    /**
     * Both values are replaced before the rebuild, so buildModels always reads a matching pair.
     */
    fun setCategories(selectedCategory: Category?, categories: List<Category>) {
        this.selectedCategory = selectedCategory
        this.categories = categories
        requestModelBuild()
    }

    override fun buildModels() {
        // Each model's id is the category name, which Epoxy uses to match rows between builds;
        // selected is true only for the category equal to selectedCategory.
        categories.forEach { category ->
            CategoryModel(category.categoryName, category == selectedCategory, View.OnClickListener { callback?.invoke(category) })
                .id(category.categoryName)
                .addTo(this)
        }
    }

    private data class CategoryModel(val name: String, val selected: Boolean, val clickListener: View.OnClickListener) : EpoxyModel<CategoryItemView>() {
        /**
         * No layout resource: buildView creates the view in code instead.
         */
        override fun getDefaultLayout(): Int = 0

        override fun buildView(parent: ViewGroup): CategoryItemView = CategoryItemView(parent.context)

        override fun bind(view: CategoryItemView) {
            view.setCategoryName(name)
            view.setItemSelected(selected)
            view.setItemEnabled(true)
            view.setClickListener(clickListener)
            // The setters only store, so the label and selected state are shown here.
            view.binding.label.text = view.categoryName
            view.binding.root.isSelected = view.itemSelected
            view.binding.root.isEnabled = view.itemEnabled
            view.binding.root.setOnClickListener(view.clickListener)
        }
    }
}
