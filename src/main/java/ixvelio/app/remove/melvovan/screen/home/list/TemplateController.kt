/*
 * Builds the template grid, one single-span cell per TemplateItem, and chooses the cell model from
 * each item's categorySection. Only the last item can carry the load-more callback, and clicks
 * pass the item and its index to the base callback. Assigning loadMoreCallback goes through
 * ControllerRebuildObserver with null as the initial value.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import ixvelio.app.remove.screen.anime.effects.ControllerRebuildObserver
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

class TemplateController : BaseListEpoxyController<TemplateItem>() {

    var loadMoreCallback: (() -> Unit)? by ControllerRebuildObserver(null, this, 5)

    override fun buildModels() {
        for ((index, item) in items.withIndex()) {
            // With 10 items, only index 9 gets loadMoreCallback and indices 0 to 8 get null.
            val callback =
                if (index == items.size - 1) loadMoreCallback
                else null

            // White cells never receive a load-more callback, so when the last item is in the
            // "template_white" section no load-more hook is attached.
            when (item.categorySection) {
                "template_white" -> {
                    TemplateListWhiteItemModel()
                        .id("" + item)
                        .item(item.template)
                        .clickListener { _ ->
                            handleClickListener(item, index)
                        }
                        .spanSizeOverride { _, _, _ ->
                            1
                        }
                }
                else -> {
                    TemplateListItemModel()
                        .id("" + item)
                        .item(item.template)
                        .gridCol("")
                        .loadMore(callback)
                        .clickListener { _ ->
                            handleClickListener(item, index)
                        }
                        .spanSizeOverride { _, _, _ ->
                            1
                        }
                }
            }.addTo(this)
        }
    }

    private fun handleClickListener(item: TemplateItem, index: Int) {
        // Items are forwarded as TemplateItem, not Template, so receivers see the category and
        // section too.
        callback?.invoke(item, index)
    }

}
