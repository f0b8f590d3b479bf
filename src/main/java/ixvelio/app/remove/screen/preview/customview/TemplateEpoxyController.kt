/*
 * Turns the inherited list of TemplateItem into template thumbnails. Items whose category section
 * is "template_white" get the white-style model, and all others get the regular model. An item is
 * drawn as selected when its template id equals that of selectedItem. A click passes the item and
 * its list index to the inherited callback.
 */
package ixvelio.app.remove.screen.preview.customview

import android.view.View
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController
import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem

class TemplateEpoxyController : BaseListEpoxyController<TemplateItem>() {

    override fun buildModels() {
        items.forEachIndexed { index, templateItem ->
            val template = templateItem.template
            // With no selectedItem, each template id is compared against null, so no template with
            // a non-null id is marked as selected.
            val categorySection = templateItem.categorySection
            // The section is matched exactly, and every other value falls through to the regular
            // model.
            if (categorySection == "template_white") {
                add(
                    TemplateMenuWhiteItemViewModel_()
                        .id(template.id)
                        .template(template)
                        .clickListener { view ->
                            onTemplateClick(view, templateItem, index)
                        }
                        .itemSelected(template.id == selectedItem?.template?.id)
                )
            } else {
                add(
                    TemplateMenuItemViewModel()
                        .id(template.id)
                        .template(template)
                        .clickListener { view ->
                            onTemplateClick(view, templateItem, index)
                        }
                        .itemSelected(template.id == selectedItem?.template?.id)
                )
            }
        }
    }

    private fun onTemplateClick(
        view: View,
        dataItem: TemplateItem,
        position: Int
    ) {
        onTemplateSelect(view, dataItem, position)
    }


    private fun onTemplateSelect(view: View, dataItem: TemplateItem, position: Int) {
        // If no callback has been assigned, the click is dropped.
        callback?.invoke(dataItem, position)
    }
}
