/*
 * Two-argument function object that routes list clicks back into TemplateListFragment, either
 * scrolling to a clicked category or opening a clicked template. The untyped arguments are cast to
 * the shape that the chosen type expects.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import util.templateClick

class TemplateListClickHandler(
    private val fragment: TemplateListFragment,
    private val type: Int,
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    // type 0 handles category clicks, any other value handles template item clicks
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                // Wrong argument types throw ClassCastException here instead of being ignored.
                val category = p1 as MelvoVanHomeTemplateCategory
                fragment.scrollToCategory(category, (p2 as Number).toInt())
            }

            else -> {
                val item = p1 as TemplateItem
                // The click is reported through the fragment's dispatcher before the template is
                // handed to the fragment.
                fragment.dispatcher.templateClick(item.template.id)
                fragment.onTemplateSelected(item.template)
            }
        }
    }

}
