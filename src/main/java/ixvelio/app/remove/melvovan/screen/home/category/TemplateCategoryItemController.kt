/*
 * Builds one grid cell per Template from the base controller's items, picking the white or the
 * standard cell model from a flag fixed at construction. Each cell occupies one span and reports a
 * click as the template plus its position through the base callback.
 */
package ixvelio.app.remove.melvovan.screen.home.category

import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListItemModel
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListWhiteItemModel

class TemplateCategoryItemController(
    private val isTemplateWhite: Boolean
) : BaseListEpoxyController<Template>() {

    override fun buildModels() {
        // The index is captured in each click closure when models are built, so clicks report the
        // position from the most recent build.
        for ((index, item) in items.withIndex()) {
            // The flag cannot change after construction, so switching styles needs a new
            // controller.
            if (isTemplateWhite) {
                TemplateListWhiteItemModel()
                    .id("" + item)
                    .item(item)
                    .clickListener { _ ->
                        handleClickListener(item, index)
                    }
                    .spanSizeOverride { _, _, _ ->
                        1
                    }
            } else {
                // gridCol is always given an empty string here.
                TemplateListItemModel()
                    .id("" + item)
                    .item(item)
                    .gridCol("")
                    .clickListener { _ ->
                        handleClickListener(item, index)
                    }
                    .spanSizeOverride { _, _, _ ->
                        1
                    }
            }.addTo(this)
        }
    }

    private fun handleClickListener(item: Template, index: Int) {
        // When no callback is set, clicks are silently dropped.
        callback?.invoke(item, index)
    }

}
